// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeAsset: an asset (attachment) of a server document layer.
package com.pspdfkit.instant.internal.jni;

public class NativeAsset {
}
