package com.belsabex.identification.data.modal;

/**
 * One match of an identified photo: the plant and how sure the server is, from 0 to 1.
 */
public class ImageData {
    private PlantData plant;
    private float confidence;

    public PlantData getPlant() {
        return plant;
    }

    public float getConfidence() {
        return confidence;
    }
}
