/*
 * Builds the Gson-backed Retrofit implementation of PlantApi and wraps its calls, turning a device
 * id string and a photo file into multipart parts; callers enqueue or execute the returned Call.
 */
package com.belsabex.identification.api.repository;

import com.belsabex.identification.data.modal.PlantResponse;
import com.belsabex.identification.data.modal.PlantSearchResponse;
import com.belsabex.identification.util.Config;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reaches the plant server at Config.BASE_URL. Retrofit calls back on the main thread.
 */
public class PlantRepository {
    private final PlantApi plantApi = new Retrofit.Builder()
            .baseUrl(Config.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PlantApi.class);

    public Call<PlantSearchResponse> searchPlant(String name) {
        return plantApi.searchPlant(name);
    }

    public Call<PlantResponse> uploadImage(String deviceId, File photo) {
        // Every photo is sent labelled image/png, and OkHttp reads the file only when the request
        // body is written.
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), photo);
        // The device id goes as a text/plain part named device_id, and the photo goes in the form
        // field image under its own file name.
        return plantApi.uploadImage(RequestBody.create(MediaType.parse("text/plain"), deviceId),
                MultipartBody.Part.createFormData("image", photo.getName(), image));
    }
}
