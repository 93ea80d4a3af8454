// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeNativeServices: services of the core. The stand-in keeps no caches to trim.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public final class NativeNativeServices {
    private NativeNativeServices() {
    }

    public static void memoryNotification(@NonNull NativeMemoryNotificationLevel level) {
    }
}
