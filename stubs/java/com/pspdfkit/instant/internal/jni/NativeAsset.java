// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeAsset.
package com.pspdfkit.instant.internal.jni;

public class NativeAsset {
}
