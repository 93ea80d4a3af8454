// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PagePdf: a page of another PDF, drawn with a matrix.
package com.pspdfkit.document.processor;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class PagePdf {
    @NonNull public final Uri documentUri;
    public final int pageIndex;
    @NonNull public final Matrix transformation;

    public PagePdf(@NonNull Context context, @NonNull Uri documentUri, int pageIndex, @NonNull Matrix transformation) {
        this.documentUri = documentUri;
        this.pageIndex = pageIndex;
        this.transformation = transformation;
    }
}
