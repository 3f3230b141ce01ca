package com.belsabex.identification.ui.main.plantCare.imageDetector;

import com.belsabex.identification.data.modal.PlantResponse;
import com.belsabex.identification.mvp.MvpView;

/**
 * View callbacks of the photo upload; the response is null when the upload failed.
 */
public interface CameraMvpView extends MvpView {

    void showLoading();

    void hideLoading();

    void onUploadImageComplete(PlantResponse response);
}
