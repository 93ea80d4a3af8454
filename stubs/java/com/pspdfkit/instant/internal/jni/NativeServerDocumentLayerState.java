// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeServerDocumentLayerState.
package com.pspdfkit.instant.internal.jni;

public class NativeServerDocumentLayerState {
}
