package mobi.zennotix.pellatix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import mobi.zennotix.android.common.utils.Log;

/**
 * Shrinks the source to a sixth of its size before blurring, so the subclass blurs far fewer
 * pixels and the result is returned at that reduced size.
 */
public abstract class AbstractBlurTransformation implements Transformation {

    private Context context;
    private int radius;

    public AbstractBlurTransformation(Context context, int radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        try {
            Bitmap scaledBmp = Bitmap.createScaledBitmap(source, source.getWidth() / 6,
                    source.getHeight() / 6, false);

            Bitmap blurredBmp = getBlurredBitmap(context, scaledBmp, radius);
            scaledBmp.recycle();
            // Picasso requires the input to be recycled when a new bitmap is returned, so it is
            // released here, once the blurred copy exists; a failed blur returns it intact.
            source.recycle();
            source = blurredBmp;
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage());
        }
        return source;
    }

    public abstract Bitmap getBlurredBitmap(Context context, Bitmap source, int radius);

    @Override
    public String key() {
        // Picasso uses this key for caching, so every subclass and radius shares the same cache
        // entry.
        return "blur()";
    }
}
