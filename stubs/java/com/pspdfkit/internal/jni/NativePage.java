// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePage. One page: its media box, and a renderer that draws the page
// plainly (its paper colour over the area the page covers in the target bitmap).
package com.pspdfkit.internal.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public class NativePage {
    @NonNull private final RectF mediaBox;

    NativePage(@NonNull RectF mediaBox) {
        this.mediaBox = mediaBox;
    }

    @NonNull
    public RectF getBox(@NonNull NativePDFBoxType box) {
        return new RectF(mediaBox);
    }

    @NonNull
    public NativeTextParserResult getTextParser() {
        return new NativeTextParserResult(null, "The page has no text layer.");
    }

    @NonNull
    public NativeRenderResult renderPage(@NonNull Bitmap bitmap, int startX, int startY, int fullPageWidth, int fullPageHeight,
            @NonNull NativePageRenderingConfig config, int cancellationToken) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int paper = config.paperColor;
        if (config.invertColors) paper = Color.rgb(255 - Color.red(paper), 255 - Color.green(paper), 255 - Color.blue(paper));
        if (config.toGrayscale) {
            int grey = (Color.red(paper) * 30 + Color.green(paper) * 59 + Color.blue(paper) * 11) / 100;
            paper = Color.rgb(grey, grey, grey);
        }
        paint.setColor(paper);
        canvas.drawRect(-startX, -startY, fullPageWidth - startX, fullPageHeight - startY, paint);
        return new NativeRenderResult(null);
    }

    @NonNull
    public NativeRenderResult renderPageWithCache(@NonNull Bitmap bitmap, @NonNull NativePageCache cache, @NonNull String cacheKey,
            @NonNull NativePageRenderingConfig config, int cancellationToken) {
        NativeRenderResult result = renderPage(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), config, cancellationToken);
        cache.put(cacheKey, bitmap, config);
        return result;
    }
}
