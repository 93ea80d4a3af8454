// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeHashAlgorithm: hash algorithms for signing; the names combine with a key algorithm into a java.security.Signature name.
package com.pspdfkit.internal.jni;

public enum NativeHashAlgorithm { MD5, SHA160, SHA224, SHA256, SHA384, SHA512 }
