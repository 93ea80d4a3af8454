// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeComment.
package com.pspdfkit.instant.internal.jni;

public class NativeComment {
}
