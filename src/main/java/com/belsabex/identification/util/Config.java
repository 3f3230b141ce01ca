package com.belsabex.identification.util;

/**
 * App-wide settings.
 */
public class Config {
    /**
     * The device's ANDROID_ID, set when the main screen starts and sent with each uploaded photo.
     */
    public static String DEVICE_ID = "";

    /**
     * The plant server. It points at this machine, where the replacement server in stubs/ listens.
     */
    public static String BASE_URL = "http://localhost:8089/";
}
