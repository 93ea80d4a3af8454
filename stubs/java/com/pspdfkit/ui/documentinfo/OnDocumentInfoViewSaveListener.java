// Stand-in for the PDF SDK's com.pspdfkit.ui.documentinfo.OnDocumentInfoViewSaveListener: told when
// the document info view has saved its changes.
package com.pspdfkit.ui.documentinfo;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;

public interface OnDocumentInfoViewSaveListener {
    void onDocumentInfoChangesSaved(@NonNull PdfDocument document);
}
