package com.belsabex.identification;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsabex.identification.util.Config;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import plantserver.PlantServer;

/** Shared by the tests: the replacement plant server on a free port, and waiting on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts stubs/ server on a free localhost port and points the app's Config at it. */
    public static HttpServer startServer() throws IOException {
        HttpServer server = PlantServer.start(0, new File("stubs/plantserver"));
        Config.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** Idles the main looper until done holds (Retrofit calls back there), failing after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
