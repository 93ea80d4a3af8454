// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeLoggingLevel, the levels of core log messages.
package com.pspdfkit.internal.jni;

public enum NativeLoggingLevel {
    TRACE, DEBUG, INFO, WARN, ERROR, CRITICAL
}
