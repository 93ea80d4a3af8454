// Stand-in for the PDF SDK's internal low-resolution full page bitmap cache com.pspdfkit.internal.bitmaps.FullPageRenderingCache (only the members its sources call).
package com.pspdfkit.internal.bitmaps;

import android.graphics.Bitmap;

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

    public synchronized void clear() {
        bitmaps.clear();
    }
}
