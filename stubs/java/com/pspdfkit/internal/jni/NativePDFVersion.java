// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePDFVersion: a PDF file version.
package com.pspdfkit.internal.jni;

public class NativePDFVersion {
    private final byte majorVersion;
    private final byte minorVersion;

    public NativePDFVersion(byte majorVersion, byte minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    public byte getMajorVersion() { return majorVersion; }
    public byte getMinorVersion() { return minorVersion; }
}
