/*
 * Looks up system bar heights in pixels, and falls back to 0 when the platform resource or theme
 * attribute is missing.
 */
package com.belsabex.identification.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes of the system bars, in pixels, for screens that draw their own bar.
 */
public class Other {

    public static int getStatusBarHeight(Activity activity) {
        // Reads the framework's own status_bar_height dimen by name; an id of 0 means it was not
        // found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
