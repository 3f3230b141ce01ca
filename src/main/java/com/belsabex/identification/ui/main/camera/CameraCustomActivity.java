/*
 * Runs a two-step flow through startActivityForResult, first the device camera and then the
 * identification screen, and onActivityResult tells the two apart by request code. A captured
 * thumbnail is saved as a PNG, stored as a new collection row and passed on as both JSON and file
 * path.
 */
package com.belsabex.identification.ui.main.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.PlantData;
import com.belsabex.identification.ui.base.BaseActivity;
import com.belsabex.identification.ui.main.plantCare.imageDetector.ImageDetectorPlantCareActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the in-app camera: asks the device's camera app for a photo, keeps it as a
 * collection plant (type 0) and hands it to the identification screen. It ends with RESULT_OK
 * when that screen does.
 */
public class CameraCustomActivity extends BaseActivity {
    private static final int REQUEST_CODE_CAPTURE = 1;
    private static final int REQUEST_CODE_DETECT = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launching only on a fresh start keeps a recreated activity from opening the camera a
        // second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output location given, the camera app returns only a small Bitmap in the data
        // extra; each check guards one step of reaching it.
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            try {
                detect((Bitmap) data.getExtras().get("data"));
                // Returning here keeps this screen open until the identification screen reports
                // back.
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Every other result ends up here, an IOException while saving included; only OK from the
        // identification screen becomes RESULT_OK.
        setResult(requestCode == REQUEST_CODE_DETECT && resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private void detect(Bitmap photo) throws IOException {
        // The millisecond timestamp gives each snap its own file name.
        File file = new File(getFilesDir(), "snap_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PlantData plant = new PlantData();
        plant.setId(-1);
        plant.setType(0);
        plant.setImage(file.getAbsolutePath());
        // addPlant writes the assigned id back into plant, so the JSON extra below already carries
        // the stored id.
        new DBManager(this).addPlant(plant);
        startActivityForResult(new Intent(this, ImageDetectorPlantCareActivity.class)
                .putExtra("plant_data", new Gson().toJson(plant))
                .putExtra("file_path", file.getAbsolutePath()), REQUEST_CODE_DETECT);
    }
}
