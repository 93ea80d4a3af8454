// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer.
package com.pspdfkit.instant.internal.jni;

public class NativeServerDocumentLayer {
}
