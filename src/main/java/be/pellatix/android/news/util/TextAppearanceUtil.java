package be.pellatix.android.news.util;

import android.os.Build;
import android.widget.TextView;

public class TextAppearanceUtil {

    @SuppressWarnings("deprecation")
    public static void applyAppearance(TextView view, int resId) {
        // The two-argument form is deprecated from API 23 (M), which is where the one-argument
        // form was added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.setTextAppearance(view.getContext(), resId);
        } else {
            view.setTextAppearance(resId);
        }
    }
}
