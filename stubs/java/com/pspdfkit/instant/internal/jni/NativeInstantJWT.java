// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeInstantJWT.
package com.pspdfkit.instant.internal.jni;

public class NativeInstantJWT {
}
