// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeMemoryNotificationLevel, how urgently memory must be freed.
package com.pspdfkit.internal.jni;

public enum NativeMemoryNotificationLevel {
    WARNING, CRITICAL
}
