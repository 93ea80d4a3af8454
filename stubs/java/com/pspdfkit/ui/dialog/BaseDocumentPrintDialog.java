// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.BaseDocumentPrintDialog.
package com.pspdfkit.ui.dialog;

public class BaseDocumentPrintDialog {
}
