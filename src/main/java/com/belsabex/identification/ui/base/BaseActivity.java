/*
 * Shared screen base that lazily creates one Dagger ActivityComponent per activity instance and
 * makes the status bar translucent when asked.
 */
package com.belsabex.identification.ui.base;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.belsabex.identification.di.ActivityComponent;
import com.belsabex.identification.di.DaggerActivityComponent;

/**
 * Base of the app's screens: a translucent status bar and the activity's Dagger component.
 */
public class BaseActivity extends AppCompatActivity {
    private ActivityComponent activityComponent;

    /**
     * The component is created on the first call and reused afterwards; a recreated activity
     * builds a new one.
     */
    public ActivityComponent activityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.create();
        }
        return activityComponent;
    }

    public void setStatusBarTranslucent() {
        // The translucent-status flag exists only from KitKat (API 19) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
