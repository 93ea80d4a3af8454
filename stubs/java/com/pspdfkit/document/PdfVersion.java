// Stand-in for the PDF SDK's com.pspdfkit.document.PdfVersion: a PDF file format version.
package com.pspdfkit.document;

import androidx.annotation.NonNull;

public final class PdfVersion {
    @NonNull public static final PdfVersion PDF_1_7 = new PdfVersion(1, 7, 128);

    private final int majorVersion;
    private final int minorVersion;
    private final int maxEncryptionKeyLength;

    private PdfVersion(int majorVersion, int minorVersion, int maxEncryptionKeyLength) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.maxEncryptionKeyLength = maxEncryptionKeyLength;
    }

    @NonNull
    public static PdfVersion of(int majorVersion, int minorVersion) {
        return new PdfVersion(majorVersion, minorVersion, minorVersion >= 6 || majorVersion > 1 ? 128 : 40);
    }

    public int getMajorVersion() { return majorVersion; }
    public int getMinorVersion() { return minorVersion; }
    public int getMaxEncryptionKeyLength() { return maxEncryptionKeyLength; }

    @Override
    public boolean equals(Object o) { return o instanceof PdfVersion && ((PdfVersion) o).majorVersion == majorVersion && ((PdfVersion) o).minorVersion == minorVersion; }

    @Override
    public int hashCode() { return majorVersion * 31 + minorVersion; }
}
