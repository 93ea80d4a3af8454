// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeInstantErrorCode.
package com.pspdfkit.instant.internal.jni;

public enum NativeInstantErrorCode {
    UNKNOWN
}
