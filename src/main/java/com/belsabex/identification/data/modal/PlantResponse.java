package com.belsabex.identification.data.modal;

import java.util.ArrayList;

/**
 * The server's answer to an uploaded photo: its matches, best first.
 */
public class PlantResponse {
    private ArrayList<ImageData> data = new ArrayList<>();

    public ArrayList<ImageData> getData() {
        return data;
    }
}
