// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeThreadPriority, the priorities of core threads.
package com.pspdfkit.internal.jni;

public enum NativeThreadPriority {
    LOW, NORMAL, HIGH
}
