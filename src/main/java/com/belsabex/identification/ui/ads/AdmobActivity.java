package com.belsabex.identification.ui.ads;

import android.os.Bundle;

import com.belsabex.identification.ui.base.BaseActivity;

/**
 * Stand-in for the ad screen: there is no ad service here, so it returns RESULT_OK at once.
 */
public class AdmobActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
