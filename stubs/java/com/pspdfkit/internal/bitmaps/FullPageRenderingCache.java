// Stand-in for the PDF SDK's internal low-resolution full page bitmap cache com.pspdfkit.internal.bitmaps.FullPageRenderingCache (only the members its sources call).
package com.pspdfkit.internal.bitmaps;

import android.graphics.Bitmap;

import com.pspdfkit.internal.rendering.options.RenderOptions;
import com.pspdfkit.internal.utilities.bitmap.BitmapHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FullPageRenderingCache {
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public synchronized void invalidateForPage(String documentUid, int pageIndex) {
        String prefix = documentUid + "-" + pageIndex + "-";
        for (Iterator<String> it = bitmaps.keySet().iterator(); it.hasNext(); ) {
            if (it.next().startsWith(prefix)) {
                it.remove();
            }
        }
    }

    /** Keeps a copy of a page rendering, keyed by its document, page and size. */
    public synchronized void put(RenderOptions options, BitmapHolder holder) {
        bitmaps.put(key(options), holder.getBitmap().copy(Bitmap.Config.ARGB_8888, false));
    }

    public synchronized Bitmap get(RenderOptions options) {
        return bitmaps.get(key(options));
    }

    private static String key(RenderOptions options) {
        return options.getDocument().getUid() + "-" + options.getPageIndex() + "-" + options.getSize();
    }

    public synchronized void clear() {
        bitmaps.clear();
    }
}
