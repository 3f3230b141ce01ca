/*
 * Uploads a photo for identification and reports the outcome to the attached view. uploadImage
 * shows loading and enqueues an asynchronous request carrying Config.DEVICE_ID and the file; in
 * both callbacks it hides loading before passing a result to onUploadImageComplete.
 */
package com.belsabex.identification.ui.main.plantCare.imageDetector;

import com.belsabex.identification.api.repository.PlantRepository;
import com.belsabex.identification.data.modal.PlantResponse;
import com.belsabex.identification.di.ConfigPersistent;
import com.belsabex.identification.mvp.BasePresenter;
import com.belsabex.identification.util.Config;

import java.io.File;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@ConfigPersistent
public class CameraPresenter extends BasePresenter<CameraMvpView> {
    @Inject
    public CameraPresenter() {
    }


    public void uploadImage(File photo) {
        getMvpView().showLoading();
        new PlantRepository().uploadImage(Config.DEVICE_ID, photo).enqueue(new Callback<PlantResponse>() {
            @Override
            public void onResponse(Call<PlantResponse> call, Response<PlantResponse> response) {
                getMvpView().hideLoading();
                // Retrofit's body() is null for a non-success response, so the view can receive
                // null here as well as on failure.
                getMvpView().onUploadImageComplete(response.body());
            }

            @Override
            public void onFailure(Call<PlantResponse> call, Throwable t) {
                getMvpView().hideLoading();
                getMvpView().onUploadImageComplete(null);
                new Exception(t).printStackTrace();
            }
        });
    }
}
