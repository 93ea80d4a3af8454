// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeInstantError.
package com.pspdfkit.instant.internal.jni;

public class NativeInstantError {
}
