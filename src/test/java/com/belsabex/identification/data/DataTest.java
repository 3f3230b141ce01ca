/*
 * Checks DBManager and PlantRepository under Robolectric. The database test shows that rows are
 * found by id and type together: -1 lets the database pick the id, a positive id is kept, and one
 * id may appear under several types. The repository test talks to the local plant server from
 * TestSupport and stops it in finally.
 */
package com.belsabex.identification.data;

import static org.junit.Assert.*;

import com.belsabex.identification.TestSupport;
import com.belsabex.identification.api.repository.PlantRepository;
import com.belsabex.identification.data.local.DBManager;
import com.belsabex.identification.data.modal.*;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void dbManagerKeepsPlantsByIdAndType() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        // Id -1 asks for a generated id, and both results must be positive and different.
        int a = db.addPlant(plant(-1, 2, "A")), b = db.addPlant(plant(-1, 2, "B"));
        assertTrue(a > 0 && b > 0 && a != b);
        // Id 42 is kept as given, and adding 42 again as type 0 must not clash with it.
        assertEquals(42, db.addPlant(plant(42, 1, "Fav")));
        db.addPlant(plant(42, 0, "Snap"));
        int c = db.addPlant(plant(-1, 1, "C"));
        assertEquals("A", db.getPlantById(a, 2).getTitle());
        assertNull(db.getPlantById(a, 1));
        assertEquals("Fav", db.getPlantById(42, 1).getTitle());
        assertEquals("C", db.getPlantById(c, 1).getTitle());
        PlantData snap = db.getPlantById(42, 0);
        snap.setTitle("Snap 2");
        // The asserts that follow on the type 1 row expect update and delete to touch only the row
        // with this id and type.
        db.update(snap);
        assertEquals("Snap 2", db.getPlantById(42, 0).getTitle());
        assertEquals("Fav", db.getPlantById(42, 1).getTitle());
        db.deletePlant(db.getPlantById(42, 1));
        assertNull(db.getPlantById(42, 1));
        assertEquals(List.of("A", "B"), titles(db.getAllPlantType(2)));
        assertEquals(List.of("C"), titles(db.getAllPlantType(1)));
    }

    @Test
    public void repositorySearchesAndIdentifiesOnTheServer() throws Exception {
        HttpServer server = TestSupport.startServer();
        try {
            PlantRepository repo = new PlantRepository();
            assertEquals(List.of("Rose", "Rosemary"), titles(repo.searchPlant("rose").execute().body().getData()));
            int rgb = ImageIO.read(new File("stubs/plantserver/images/sunflower.png")).getRGB(0, 0);
            BufferedImage img = new BufferedImage(9, 7, BufferedImage.TYPE_INT_RGB);
            // x walks all 63 = 9×7 pixels, column x%9 and row x/9. This fills the photo with the
            // first pixel colour of the server's sunflower image, so Sunflower is expected at
            // confidence 1.0.
            for (int x = 0; x < 63; x++) img.setRGB(x % 9, x / 9, rgb);
            File photo = File.createTempFile("snap", ".png");
            photo.deleteOnExit();
            ImageIO.write(img, "png", photo);
            ImageData best = repo.uploadImage("device", photo).execute().body().getData().get(0);
            assertEquals("Sunflower", best.getPlant().getTitle());
            assertEquals(1.0, best.getConfidence(), 0.001);
        } finally {
            server.stop(0);
        }
    }

    private static PlantData plant(int id, int type, String title) {
        PlantData p = new PlantData();
        p.setId(id);
        p.setType(type);
        p.setTitle(title);
        return p;
    }

    private static List<String> titles(List<PlantData> plants) {
        List<String> out = new ArrayList<>();
        for (PlantData p : plants) out.add(p.getTitle());
        return out;
    }
}
