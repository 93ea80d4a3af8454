// Stand-in for the PDF SDK's render cache, which no file of the tree declares: only the native cache it wraps.
package com.pspdfkit.internal.bitmaps

import com.pspdfkit.internal.jni.NativePageCache

class RenderCache(private val cache: NativePageCache) {
    fun nativeCache(): NativePageCache = cache
}
