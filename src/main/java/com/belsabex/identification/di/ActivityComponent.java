/*
 * Dagger component whose only member injects ImageDetectorPlantCareActivity; BaseActivity creates
 * it lazily.
 */
package com.belsabex.identification.di;

import com.belsabex.identification.ui.main.plantCare.imageDetector.ImageDetectorPlantCareActivity;

import dagger.Component;

@ConfigPersistent
@Component
public interface ActivityComponent {
    void inject(ImageDetectorPlantCareActivity activity);
}
