// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfReaderView: the reflowed text view of a document. The stand-in reads
// no page text, so the reader view is not offered.
package com.pspdfkit.ui;

import android.content.Context;

import androidx.annotation.NonNull;

public final class PdfReaderView {
    private PdfReaderView() {
    }

    public static boolean doesDeviceSupportReaderView(@NonNull Context context) { return false; }
}
