package be.pellatix.android.news.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The Bebas Neue font of the sport views, read once from the assets.
 */
public final class FontUtil {

    private static final String BEBAS_NEUE_FONT = "fonts/BebasNeue.otf";
    private static Typeface bebasNeue;

    private FontUtil() {
    }

    /**
     * Bold of the default font when the font file is not in the assets.
     */
    public static synchronized Typeface getBebasNeueFont(Context context) {
        if (bebasNeue == null) {
            try {
                bebasNeue = Typeface.createFromAsset(context.getAssets(), BEBAS_NEUE_FONT);
            } catch (RuntimeException e) {
                LogUtil.w(FontUtil.class.getSimpleName(), "Font not found: " + BEBAS_NEUE_FONT, e);
                bebasNeue = Typeface.DEFAULT_BOLD;
            }
        }
        return bebasNeue;
    }

    public static void setTextWithFont(TextView textView, String text, Typeface typeface) {
        textView.setText(text);
        textView.setTypeface(typeface);
    }
}
