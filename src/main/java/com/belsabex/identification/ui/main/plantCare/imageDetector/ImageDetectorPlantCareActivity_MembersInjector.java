/*
 * Fills ImageDetectorPlantCareActivity's cameraPresenter field. injectMembers takes an instance
 * from the Provider given at construction or via create, and injectCameraPresenter writes it
 * straight into the package-visible field. This must run before the activity calls attachView on
 * the presenter.
 */
package com.belsabex.identification.ui.main.plantCare.imageDetector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetectorPlantCareActivity_MembersInjector
        implements MembersInjector<ImageDetectorPlantCareActivity> {
    private final Provider<CameraPresenter> cameraPresenterProvider;

    public ImageDetectorPlantCareActivity_MembersInjector(
            Provider<CameraPresenter> cameraPresenterProvider) {
        this.cameraPresenterProvider = cameraPresenterProvider;
    }

    public static MembersInjector<ImageDetectorPlantCareActivity> create(
            Provider<CameraPresenter> cameraPresenterProvider) {
        return new ImageDetectorPlantCareActivity_MembersInjector(cameraPresenterProvider);
    }

    @Override
    public void injectMembers(ImageDetectorPlantCareActivity instance) {
        // A fresh get() is made on each call, so whether instances are shared depends on the
        // provider's scope.
        injectCameraPresenter(instance, cameraPresenterProvider.get());
    }

    public static void injectCameraPresenter(
            ImageDetectorPlantCareActivity instance, CameraPresenter cameraPresenter) {
        instance.cameraPresenter = cameraPresenter;
    }
}
