// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeSignatureType: kind of a digital signature container.
package com.pspdfkit.internal.jni;

public enum NativeSignatureType { CMS, CADES }
