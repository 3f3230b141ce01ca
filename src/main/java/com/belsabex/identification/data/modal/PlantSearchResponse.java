package com.belsabex.identification.data.modal;

import java.util.ArrayList;

/**
 * The server's answer to a search by name.
 */
public class PlantSearchResponse {
    private ArrayList<PlantData> data = new ArrayList<>();

    public ArrayList<PlantData> getData() {
        return data;
    }
}
