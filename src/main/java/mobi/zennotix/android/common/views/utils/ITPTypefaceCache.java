package mobi.zennotix.android.common.views.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the typefaces read from the app's assets, so each font file is loaded once.
 */
public final class ITPTypefaceCache {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private ITPTypefaceCache() {
    }

    public static synchronized Typeface get(Context context, String fileName) {
        Typeface typeface = CACHE.get(fileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fileName);
            CACHE.put(fileName, typeface);
        }
        return typeface;
    }
}
