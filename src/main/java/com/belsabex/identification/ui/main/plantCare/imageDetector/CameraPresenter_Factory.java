/*
 * Supplies CameraPresenter for dependency injection: create returns one shared factory, while get,
 * provideInstance and newCameraPresenter each construct a new presenter.
 */
package com.belsabex.identification.ui.main.plantCare.imageDetector;

import dagger.internal.Factory;

public final class CameraPresenter_Factory implements Factory<CameraPresenter> {
  private static final CameraPresenter_Factory INSTANCE = new CameraPresenter_Factory();

  @Override
  public CameraPresenter get() {  
    return provideInstance();
  }

  public static CameraPresenter provideInstance() {  
    return new CameraPresenter();
  }

  public static CameraPresenter_Factory create() {  
    return INSTANCE;
  }

  public static CameraPresenter newCameraPresenter() {  
    return new CameraPresenter();
  }
}
