package mobi.zennotix.pellatix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import mobi.zennotix.android.common.utils.Log;

/**
 * Blurs only the bottom band of the image, with a fade of fadeHeight pixels at the top of that
 * band into the sharp part above it.
 */
public abstract class AbstractGradualBlurTransformation implements Transformation {

    private Context context;
    private int minHeight;
    private int regionHeight;
    private int fadeHeight;
    private int blurRadius;

    public AbstractGradualBlurTransformation(Context context, int minimumHeight, int imageHeightToFade, int fadeHeight, int blurRadius) {
        this.context = context;
        this.minHeight = minimumHeight;
        // The band to process covers the faded part plus the fade itself, e.g. 200 + 50 gives a
        // 250-pixel band.
        this.regionHeight = imageHeightToFade+fadeHeight;
        this.fadeHeight = fadeHeight;
        this.blurRadius = blurRadius;
    }

    @Override
    @SuppressLint("NewApi")
    public Bitmap transform(Bitmap source) {
        try {

            // Images shorter than minHeight scale the band down in proportion, e.g. a 300-pixel
            // image with minHeight 600 halves both heights. The scaled heights are local to this
            // call, so later calls on the same instance start from the configured values.
            int regionHeight = this.regionHeight;
            int fadeHeight = this.fadeHeight;
            if (source.getHeight() < this.minHeight) {
                double diffRatio = (double) ((double) source.getHeight() / (double) this.minHeight);
                regionHeight = (int) (diffRatio * regionHeight);
                fadeHeight = (int) (diffRatio * fadeHeight);
            }

            // This throws if regionHeight is larger than the image, and the catch below then
            // returns the source unchanged.
            Bitmap regionBmp = Bitmap.createBitmap(source, 0, source.getHeight()
                    - regionHeight, source.getWidth(), regionHeight);

            // round-trip the region through PNG so the resulting bitmap carries an alpha channel
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            regionBmp.compress(Bitmap.CompressFormat.PNG, 50, bos);
            // create a new bitmap from the compressed image
            Bitmap compressedBmp = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()));
            regionBmp.recycle();

            // With alpha support, the gradually blurred band is drawn over a mutable copy of the
            // whole image, so the fade can blend into the sharp pixels beneath it.
            if(SDKUtils.isBitmapAlphaAvailable()) {
                Bitmap target = source.copy(Bitmap.Config.ARGB_8888, true);

                Canvas canvas = new Canvas(target);

                compressedBmp.setHasAlpha(true);
                Bitmap scaledBmp = getGraduallyBlurredBitmap(context, compressedBmp, this.blurRadius, fadeHeight);
                compressedBmp.recycle();

                Paint paint = new Paint();
                canvas.drawBitmap(scaledBmp, new Rect(0, 0, scaledBmp.getWidth(),
                                scaledBmp.getHeight()),
                        new Rect(0, target.getHeight() - (regionHeight),
                                target.getWidth(), target.getHeight()), paint);

                scaledBmp.recycle();
                source.recycle();
                source = target;
            } else {
                // Without alpha support, the sharp part is copied only down to the top of the
                // fade, and a plainly blurred fade-plus-below strip is stretched over the rest.
                Bitmap target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(target);
                Rect destRect = new Rect(0, 0,
                        source.getWidth(),
                        source.getHeight()
                        - (regionHeight - fadeHeight));
                canvas.drawBitmap(source, destRect, destRect, new Paint());

                Bitmap scaledBmp = getBlurredBitmap(context, compressedBmp, this.blurRadius);
                compressedBmp.recycle();
                canvas.drawBitmap(scaledBmp, new Rect(0, 0, scaledBmp.getWidth(),
                                scaledBmp.getHeight()),
                        new Rect(0, source.getHeight() - (regionHeight - fadeHeight),
                                source.getWidth(), source.getHeight()), new Paint());

                scaledBmp.recycle();
                source.recycle();
                source = target;
            }
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage());
        }

        return source;
    }

    public abstract Bitmap getGraduallyBlurredBitmap(Context context, Bitmap source, int blurRadius, int finalHeightToBlur);
    public abstract Bitmap getBlurredBitmap(Context context, Bitmap source, int blurRadius);

    @Override
    public String key() {
        return "gradualBlur()";
    }
}
