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
 * Builds checkerboard shaders that show through translucent colours. Smaller targets get finer
 * squares.
 */
class TileShaderFactory {

    private final int smallSizeThreshold;

    private final int smallTileSize;

    private final int largeTileSize;

    public TileShaderFactory(@NonNull Context context) {
        smallSizeThreshold = ViewUtils.dpToPx(context, 36);
        smallTileSize = ViewUtils.dpToPx(context, 3);
        largeTileSize = ViewUtils.dpToPx(context, 8);
    }

    @NonNull
    public static BitmapShader createTileShader(@IntRange int tileSize, @ColorInt int fillColor) {
        // The tile is two by two cells. For example, a tileSize of 3 px gives a 6x6 bitmap with
        // dark squares at the top-left and bottom-right cells.
        final Bitmap tile = Bitmap.createBitmap(tileSize * 2, tileSize * 2, Bitmap.Config.ARGB_8888);
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(0x22000000);

        final Canvas c = new Canvas(tile);
        final Rect countingRect = new Rect(0, 0, tileSize, tileSize);
        c.drawRect(countingRect, p);
        countingRect.offset(tileSize, tileSize);
        c.drawRect(countingRect, p);
        countingRect.set(0, 0, tileSize * 2, tileSize * 2);
        // The fill colour is drawn over the whole tile after the checker squares, so it tints them
        // instead of hiding them unless it is opaque.
        p.setColor(fillColor);
        c.drawRect(countingRect, p);

        return new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    @NonNull
    public BitmapShader getTileShader(@IntRange final int width, @ColorInt final int fillColor) {
        final int tileSize;
        // Widths under 36 dp use 3 dp cells, and anything wider uses 8 dp cells.
        if (width < smallSizeThreshold) {
            tileSize = smallTileSize;
        } else {
            tileSize = largeTileSize;
        }
        return createTileShader(tileSize, fillColor);
    }
}
