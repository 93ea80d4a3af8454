package com.pspdfkit.internal.views.drawables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * A factory for  {@link BitmapShader} with a transparency checkerboard pattern.
 */
class CheckerBoardShaderFactory {

    public static final int SMALL_CHECKER_BOARD_SIZE_DP = 3;
    public static final int LARGE_CHECKER_BOARD_SIZE_DP = 8;

    /**
     * Threshold for when to draw a small vs a larger check board value is in dps.
     */
    public static final int SMALL_CHECKER_BOARD_WIDTH_THRESHOLD_DP = 36;

    /**
     * Size of a small check board cell in px.
     */
    private final int smallCheckerBoardSizePx;

    /**
     * Size of a large check board cell in px.
     */
    private final int largeCheckerBoardSizePx;

    /**
     * Threshold for when to draw a small vs a larger checkerboard value is in px.
     */
    private final int smallCheckerBoardWidthThresholdPx;

    @NonNull
    public static BitmapShader getCheckerBoardShader(@IntRange int checkerSize, @ColorInt int color) {
        // Creating a shader for a checkerboard pattern, by drawing a bitmap of 2x2 cells.
        final Bitmap bitmap = Bitmap.createBitmap(2 * checkerSize, 2 * checkerSize, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The grey cells stay faint so the given colour drawn over them decides the look. A partly
        // transparent colour lets the checks show through.
        paint.setColor(0x22000000); // Translucent black.
        final Canvas canvas = new Canvas(bitmap);

        // Draw two diagonal squares.
        final Rect rect = new Rect(0, 0, checkerSize, checkerSize);
        canvas.drawRect(rect, paint);
        rect.offset(checkerSize, checkerSize);
        canvas.drawRect(rect, paint);
        // The rect is reset to the whole bitmap so the colour overlay covers both drawn and empty
        // cells.
        rect.set(0, 0, 2 * checkerSize, 2 * checkerSize);

        // Draw the given color over the whole bitmap.
        paint.setColor(color);
        canvas.drawRect(rect, paint);
        // Every call creates a new bitmap, so callers should avoid calling it on every draw.
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * Prepares a factory for checkerboard {@link BitmapShader}s which are computed depending
     * on the view width.
     *
     * @param context Context, used to convert dp to px.
     */
    public CheckerBoardShaderFactory(@NonNull Context context) {
        this.smallCheckerBoardWidthThresholdPx = ViewUtils.dpToPx(context, SMALL_CHECKER_BOARD_WIDTH_THRESHOLD_DP);
        this.smallCheckerBoardSizePx = ViewUtils.dpToPx(context, SMALL_CHECKER_BOARD_SIZE_DP);
        this.largeCheckerBoardSizePx = ViewUtils.dpToPx(context, LARGE_CHECKER_BOARD_SIZE_DP);
    }

    @NonNull
    public BitmapShader getCheckerBoardShaderForWidth(@IntRange int width, @ColorInt int color) {
        final int checkerBoardSize;
        // Narrow views get small cells so several checks still fit. Below 36 dp, 3 dp cells are
        // used, otherwise 8 dp.
        if (width < smallCheckerBoardWidthThresholdPx) {
            checkerBoardSize = smallCheckerBoardSizePx;
        } else {
            checkerBoardSize = largeCheckerBoardSizePx;
        }
        return getCheckerBoardShader(checkerBoardSize, color);
    }
}
