/*
 * Declares the two server calls Retrofit turns into HTTP requests: a name search sent as a GET
 * query, and a photo identification sent as a multipart POST.
 */
package com.belsabex.identification.api.repository;

import com.belsabex.identification.data.modal.PlantResponse;
import com.belsabex.identification.data.modal.PlantSearchResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The plant server's calls.
 */
public interface PlantApi {
    @GET("plants/search")
    Call<PlantSearchResponse> searchPlant(@Query("name") String name);

    /**
     * The image part has no name in its annotation because MultipartBody.Part carries its own form
     * field name.
     */
    @Multipart
    @POST("plants/identify")
    Call<PlantResponse> uploadImage(@Part("device_id") RequestBody deviceId, @Part MultipartBody.Part image);
}
