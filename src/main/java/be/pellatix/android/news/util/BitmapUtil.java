/*
 * Gives out the shared image loader, set up once with memory and disk caching, and shows bitmaps
 * scaled to the width of their image view.
 */
package be.pellatix.android.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader of the lists, set up on first use, and scaling of downloaded bitmaps.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Synchronized so that two first callers cannot both run init on the shared loader.
     */
    public static synchronized ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // The application context keeps the loader from holding on to an activity.
            imageLoader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(options)
                    .build());
        }
        return imageLoader;
    }

    /**
     * Shows the bitmap scaled to the width of the image view, keeping its aspect ratio.
     */
    public static void setScaledBitmapOnImageView(Bitmap bitmap, ImageView imageView) {
        if (bitmap == null || imageView == null) {
            return;
        }
        int width = imageView.getWidth();
        // A view that is not laid out yet has width 0 and gets the bitmap unscaled. A 400x300
        // bitmap in an 800 wide view becomes 800x600, as 300 * (800 / 400) = 600.
        if (width > 0 && bitmap.getWidth() > 0 && width != bitmap.getWidth()) {
            int height = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
            // The height is kept at least 1 so that very flat bitmaps still give a valid size.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, Math.max(1, height), true));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
