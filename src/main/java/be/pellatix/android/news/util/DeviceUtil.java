/*
 * Hides the soft keyboard of the window that holds the focused view, found through that view's
 * window token; with no focused view it does nothing.
 */
package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Hides the soft keyboard that the focused view opened, if any.
     */
    public static void hideKeyboard(Activity activity, View focusedView) {
        if (focusedView != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
