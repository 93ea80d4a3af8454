package com.pspdfkit.internal.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import java.util.List;

/**
 * Static color utilities; every input and output is a packed ARGB int as used by
 * android.graphics.Color.
 */
public class ColorHelper {

    /**
     * Returns the color with an alpha instead of the default 255.
     *
     * @param color Original color.
     * @param alpha Alpha value (0-255) the color should have.
     * @return Color with the desired alpha.
     */
    public static @ColorInt int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Only the alpha byte changes; red, green and blue are copied, so withAlpha(0xFF336699,
        // 128) gives 0x80336699.
        return Color.argb(
                alpha,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    /**
     * Calculate a contrasting color for the desired color (black or white).
     *
     * @param color Color to get the contrasting color for.
     * @return Black or white, whichever contrasts more with the opaque input color.
     */
    @ColorInt
    public static int getContrastingColor(@ColorInt int color) {
        // the color could contain alpha information for transparency support, however the contrast
        // calculation doesn't need that as we want to find the color that is the best for use over
        // the background color of whatever is drawn after this color.
        @ColorInt final int opaqueColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        // When both contrasts are equal, white is returned, because only a strictly higher
        // contrast for black picks black.
        return pickHigherContrast(Color.BLACK, Color.WHITE, opaqueColor);
    }

    /**
     * Calculate a contrasting text color (black or white) for a given background color. If possible, it
     * will increase the transparency of the resulting color in order to reach a minimum contrast.
     *
     * @param color The background color.
     * @return A suitable text color that can be used to draw on a [color] background.
     */
    @ColorInt
    public static int getContrastingTextColor(@ColorInt int color) {
        // The color could contain alpha information for transparency support, however the contrast
        // calculation doesn't need that as we want to find the color that is the best for use over
        // the background color of whatever is drawn after this color.
        @ColorInt final int opaqueColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));

        // The text color is chosen opaque first, so the alpha search below starts from a color
        // that is known to have the higher contrast.
        @ColorInt final int textColor = pickHigherContrast(Color.BLACK, Color.WHITE, opaqueColor);
        // Colors needs to be calculated opaque,
        final int minAlpha = ColorUtils.calculateMinimumAlpha(textColor, opaqueColor, 7.0f);

        // If there's an alpha value that would be enough to keep the color operable, use it.
        return minAlpha >= 0 ? ColorUtils.setAlphaComponent(textColor, minAlpha) : textColor;
    }

    /**
     * Makes the color fully opaque. A fully transparent color (0) is returned unchanged.
     *
     * @param color The color to make opaque.
     * @return The opaque color, or 0 if the input was 0.
     */
    @ColorInt
    public static int makeOpaque(@ColorInt int color) {
        // Zero (transparent black) is kept as is, so it can still act as an "unset" value instead
        // of turning into opaque black.
        if (color == 0) {
            return color;
        }

        // Any other color with alpha 0, such as 0x00FF0000, does become opaque here, as
        // 0xFFFF0000.
        return ColorUtils.setAlphaComponent(color, 255);
    }

    /**
     * Zero counts as opaque so that it agrees with makeOpaque, which leaves zero unchanged.
     */
    public static boolean isOpaque(@ColorInt int color) {
        return (Color.alpha(color) == 255) || (color == 0);
    }

    /**
     * Calculate a contrasting color for the desired color (the theme's foreground or inverse foreground
     * color), if possible, we will increase the transparency of the resulting secondary color in order
     * to reach a minimum contrast.
     *
     * @param context Context
     * @param color Color to get the contrasting secondary color for.
     * @return The theme's foreground or inverse foreground color, with reduced alpha if possible.
     */
    @ColorInt
    public static int getThemeContrastingColor(@NonNull Context context, @ColorInt int color) {
        // The attribute array is read by index in the order given here: 0 is colorForeground and 1
        // is colorForegroundInverse.
        final TypedArray arr = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorForeground, android.R.attr.colorForegroundInverse});
        final int lightColor = arr.getColor(0, Color.BLACK);
        final int darkColor = arr.getColor(1, Color.WHITE);

        // The TypedArray must be recycled once both colors are read; reading from it after this
        // line is not allowed.
        arr.recycle();

        // the color could contain alpha information for transparency support, however the contrast
        // calculation doesn't need that as we want to find the color that is the best for use over
        // the background color of whatever is drawn after this color.
        @ColorInt final int opaqueColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));

        // The theme may return any two colors, so the result need not be black or white, only the
        // one of the two with more contrast against the opaque background.
        @ColorInt final int secondaryColor = pickHigherContrast(lightColor, darkColor, opaqueColor);

        // Colors needs to be calculated opaque,
        final int minAlpha = ColorUtils.calculateMinimumAlpha(secondaryColor, opaqueColor, 7.0f);

        // If there's an alpha value that would be enough to keep the color operable, use it.
        return minAlpha >= 0 ? ColorUtils.setAlphaComponent(secondaryColor, minAlpha) : secondaryColor;
    }

    /**
     * Lightens the color by adding [by] to each of its red, green and blue components, taken in the
     * range of 0 - 1 and capped at 1. The alpha is kept.
     *
     * @param argbIn The color to lighten.
     * @param by The amount for lightening.
     */
    public static int lighten(int argbIn, float by) {
        // The alpha is kept apart and written back unchanged; only red, green and blue are
        // lightened.
        int a = Color.alpha(argbIn);

        int rgb = argbIn & 0x00FFFFFF;
        float r = (float) Color.red(rgb) / 255f + by;
        float g = (float) Color.green(rgb) / 255f + by;
        float b = (float) Color.blue(rgb) / 255f + by;
        // Values above 1 are capped so a component cannot pass 255. Negative values of by are not
        // floored, so they are not limited at 0.
        r = r > 1f ? 1f : r;
        g = g > 1f ? 1f : g;
        b = b > 1f ? 1f : b;

        r *= 255f;
        g *= 255f;
        b *= 255f;

        // The cast truncates. For example, red 100 lightened by 0.1 gives (100/255 + 0.1) * 255 =
        // 125.5, which becomes 125.
        return Color.argb(a, (int) r, (int) g, (int) b);
    }

    /**
     * Composites the provided foreground color, by adjusting the alpha and compositing it over white.
     * This effectively creates a translucent version of the provided color.
     *
     * @param color The color that should be made translucent.
     * @return The translucent version of the [color], over white.
     */
    public static int getTranslucentOverWhite(int color) {
        // An alpha of 100 out of 255 is about 39% coverage, so over white each channel becomes
        // about 0.39 * c + 0.61 * 255.
        int semiTransparentColor = ColorUtils.setAlphaComponent(color, 100);
        return ColorUtils.compositeColors(semiTransparentColor, Color.WHITE);
    }

    /**
     * Scales only the L (lightness) channel in CIELAB, so the hue stays roughly the same. An
     * amount above 1 lightens, an amount below 1 darkens. The alpha is not kept: the result comes
     * from LABToColor.
     */
    @ColorInt
    public static int adjustLuminance(@ColorInt int colorInt, float amount) {
        // Fully transparent input is treated as white, so scaling it gives a gray instead of a
        // result based on black.
        if (colorInt == Color.TRANSPARENT) {
            colorInt = Color.WHITE;
        }

        final double[] lab = new double[3];
        ColorUtils.RGBToLAB(Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt), lab);
        lab[0] *= amount;
        return ColorUtils.LABToColor(lab[0], lab[1], lab[2]);
    }

    /**
     * An empty list gives true. A null element would throw while being unboxed for isOpaque.
     */
    public static boolean areAllOpaque(@NonNull final List<Integer> colors) {
        for (@ColorInt final Integer color : colors) {
            if (!isOpaque(color)) return false;
        }
        return true;
    }

    /**
     * Contrast is measured against the opaque background; the contrast call needs an opaque
     * background color, which callers make sure of.
     */
    private static @ColorInt int pickHigherContrast(@ColorInt final int color1, @ColorInt final int color2, @ColorInt final int opaqueColor) {
        final double contrast1 = ColorUtils.calculateContrast(color1, opaqueColor);
        final double contrast2 = ColorUtils.calculateContrast(color2, opaqueColor);

        return contrast1 > contrast2 ? color1 : color2;
    }

    /**
     * Sets the color of the status bar. Does nothing if the window is {@code null}.
     *
     * @param backgroundColor color of the status bar
     */
    public static void setStatusBarColor(@Nullable Window window, @ColorInt int backgroundColor) {
        if (window == null) {
            return;
        }

        // Calling setStatusBarColor doesn't do anything unless FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has been set
        // on the window, and FLAG_TRANSLUCENT_STATUS has been cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The translucent-status flag is cleared after the system-bar flag is added, because the
        // color has no effect while it is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(backgroundColor);
    }
}
