/*
 * Follows the add-plant flow across activities under Robolectric: the plant_care tab's add button,
 * an ad screen, the camera, identification against the local plant server, and confirmation into a
 * cared-for plant. Robolectric does not start activities, so each next screen is built by hand
 * from the intent the previous one started, and results are fed back with receiveResult. Every
 * built controller is kept in started so tearDown can destroy it, and the server runs for each
 * test.
 */
package com.belsabex.identification.ui.main.plantCare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsabex.identification.R;
import com.belsabex.identification.TestSupport;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.ui.ads.AdmobActivity;
import com.belsabex.identification.ui.main.MainActivity;
import com.belsabex.identification.ui.main.camera.CameraCustomActivity;
import com.belsabex.identification.ui.main.planCareDetail.PlantCareDetailActivity;
import com.belsabex.identification.ui.main.plantCare.imageDetector.ConfirmActivity;
import com.belsabex.identification.ui.main.plantCare.imageDetector.ImageDetectorPlantCareActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddPlantFlowTest {
    private static final String[] PERMS = PlantCareFragment.permissionListCamera;
    /**
     * Prefix of the extras that Android's permission request screen returns; appending NAMES and
     * RESULTS forms the two keys.
     */
    private static final String EXTRA = "android.content.pm.extra.REQUEST_PERMISSIONS_";
    private final List<ActivityController<?>> started = new ArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception { server = TestSupport.startServer(); }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        server.stop(0);
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static void tap(Activity a, int id) { // ButterKnife drops a click until the last one's re-enable ran
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a, Class<?> type, int requestCode) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(type.getName(), r.intent.getComponent().getClassName());
        // Activities started from a fragment carry extra high bits in the request code, so only
        // the low 16 bits are compared.
        assertEquals(requestCode, r.requestCode & 0xffff);
        return r.intent;
    }

    private MainActivity tapAdd(MainActivity main) {
        // A null main builds MainActivity and opens the plant_care tab. Passing the activity back
        // reuses it, so repeated taps hit the same screen.
        if (main == null) tap(main = build(MainActivity.class, null), R.id.tab_plant_care);
        main.getSupportFragmentManager().findFragmentByTag("plant_care").getView().findViewById(R.id.fab_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private CameraCustomActivity snap(Intent cameraIntent, int colour) {
        CameraCustomActivity camera = build(CameraCustomActivity.class, cameraIntent);
        // The camera activity starts the system capture intent itself when it is created. Its
        // photo comes back as a 32×32 bitmap in the data extra, painted in one colour.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        return camera;
    }

    @Test
    public void addButtonLeadsThroughAdCameraIdentificationAndConfirm() throws Exception {
        // With the camera permissions granted up front, the add button goes straight to the ad
        // screen with request code 22.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        MainActivity main = tapAdd(null);
        Intent ad = next(main, AdmobActivity.class, 22);
        shadowOf(main).receiveResult(ad, Activity.RESULT_OK, null);
        // Once the ad returns RESULT_OK, the camera opens with from_care true and request code
        // 103.
        Intent cameraIntent = next(main, CameraCustomActivity.class, 103);
        assertTrue(cameraIntent.getBooleanExtra("from_care", false));

        // The photo takes the first pixel colour of the server's rose image, so the server should
        // identify it as Rose.
        int rose = ImageIO.read(new File("stubs/plantserver/images/rose.png")).getRGB(0, 0);
        CameraCustomActivity camera = snap(cameraIntent, rose);
        Intent detectIntent = next(camera, ImageDetectorPlantCareActivity.class, 103);
        String path = detectIntent.getStringExtra("file_path");
        DBManager db = new DBManager(main);
        // The captured photo is saved as a type 0 row whose image is the file path passed on, and
        // its id travels in plant_data.
        PlantData snapRow = db.getAllPlantType(0).get(0);
        assertEquals(path, snapRow.getImage());
        assertEquals(snapRow.getId(), new Gson().fromJson(detectIntent.getStringExtra("plant_data"), PlantData.class).getId());

        ImageDetectorPlantCareActivity detector = build(ImageDetectorPlantCareActivity.class, detectIntent);
        // Identification finishes through Retrofit callbacks on the main looper, so the test idles
        // until the result panel shows.
        TestSupport.idleUntil(() -> detector.findViewById(R.id.result).getVisibility() == View.VISIBLE);
        assertEquals("Rose", ((TextView) detector.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, detector.findViewById(R.id.no_image).getVisibility());
        tap(detector, R.id.btn_match);
        Intent confirmIntent = next(detector, ConfirmActivity.class, ImageDetectorPlantCareActivity.REQUEST_CODE_MATCH);
        assertEquals(path, confirmIntent.getStringExtra("file_path"));

        ConfirmActivity confirm = build(ConfirmActivity.class, confirmIntent);
        // Confirming with an empty name only shows the input_name toast: no type 2 row is saved
        // and nothing is started.
        tap(confirm, R.id.btn_confirm);
        assertEquals(confirm.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertTrue(db.getAllPlantType(2).isEmpty());
        assertNull(shadowOf(confirm).getNextStartedActivityForResult());
        // Tapping the common name fills the name field with Rose. A second confirm then saves one
        // type 2 plant and opens its detail screen.
        tap(confirm, R.id.tv_common);
        assertEquals("Rose", ((EditText) confirm.findViewById(R.id.edt_name)).getText().toString());
        tap(confirm, R.id.btn_confirm);
        List<PlantData> cared = db.getAllPlantType(2);
        assertEquals(1, cared.size());
        assertEquals("Rose", cared.get(0).getTitle());
        PlantData shown = new Gson().fromJson(next(confirm, PlantCareDetailActivity.class, ConfirmActivity.REQUEST_CODE_CONFIRM)
                .getStringExtra("plant_data"), PlantData.class);
        assertEquals(cared.get(0).getId(), shown.getId());
        assertEquals(2, shown.getType());
    }

    @Test
    public void photoMatchingNothingIsDroppedAndShowsNoImage() throws Exception {
        for (File f : new File("stubs/plantserver/images").listFiles()) { // black is far from every catalogue colour
            int c = ImageIO.read(f).getRGB(0, 0);
            // A sum over 120 for each image keeps black, whose sum is 0, at least that far from
            // all of them.
            assertTrue(f.getName(), Color.red(c) + Color.green(c) + Color.blue(c) > 120);
        }
        // Started without from_care, the camera still hands the photo to the detector with request
        // code 103.
        CameraCustomActivity camera = snap(new Intent(RuntimeEnvironment.getApplication(), CameraCustomActivity.class), Color.BLACK);
        Intent detectIntent = next(camera, ImageDetectorPlantCareActivity.class, 103);
        DBManager db = new DBManager(camera);
        assertEquals(1, db.getAllPlantType(0).size());
        ImageDetectorPlantCareActivity detector = build(ImageDetectorPlantCareActivity.class, detectIntent);
        TestSupport.idleUntil(() -> detector.findViewById(R.id.no_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detector.findViewById(R.id.result).getVisibility());
        // An unmatched photo shows no_image, hides the result and deletes its type 0 row, which
        // leaves none.
        assertTrue(db.getAllPlantType(0).isEmpty());
    }

    @Test
    public void withoutPermissionsAddAsksAndOpensCameraOnlyWhenAllGranted() {
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        MainActivity main = null;
        // Each round taps add and answers the permission request: first with a denial, then with a
        // cancel, then with a full grant.
        for (int[] results : new int[][]{{g, d, g}, null, {g, g, g}}) { // null: the request was cancelled
            main = tapAdd(main);
            Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
            assertArrayEquals(PERMS, shadowOf(main).getLastRequestedPermission().requestedPermissions);
            // The toast is reset before each answer, so a toast from an earlier round cannot
            // satisfy the check.
            ShadowToast.reset();
            shadowOf(main).receiveResult(ask, results == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, results == null ? null
                    : new Intent().putExtra(EXTRA + "NAMES", PERMS).putExtra(EXTRA + "RESULTS", results));
            // Index 1 is granted only in the third round, where all three are granted. Rounds 1
            // and 2 must show the permission toast and start nothing.
            if (results != null && results[1] == g) break;
            assertEquals("App need some permissions to run !", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivityForResult());
        }
        // After the grant no toast appears, and the camera opens for care with request code 103.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(next(main, CameraCustomActivity.class, 103).getBooleanExtra("from_care", false));
    }
}
