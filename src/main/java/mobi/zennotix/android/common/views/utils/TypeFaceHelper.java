package mobi.zennotix.android.common.views.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypeFaceHelper {

    public static void setCustomTypeFace(TextView textView, String typefaceFileName, int textStyle) {
        try {
            // Any failure loading or applying the font is rethrown as IllegalArgumentException,
            // keeping the cause.
            Typeface normalTypeface = ITPTypefaceCache.get(textView.getContext(), typefaceFileName);
            textView.setTypeface(normalTypeface, textStyle);
        } catch (Exception e) {
            throw new IllegalArgumentException("Custom typeface " + typefaceFileName + " could not be set. Does the file exist?", e);
        }
    }
}
