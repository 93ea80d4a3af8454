// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.DocumentPrintDialogFactory: makes a custom print dialog.
package com.pspdfkit.ui.dialog;

import androidx.annotation.NonNull;

public interface DocumentPrintDialogFactory {
    @NonNull BaseDocumentPrintDialog createDocumentPrintDialog();
}
