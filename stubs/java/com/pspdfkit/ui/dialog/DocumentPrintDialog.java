// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.DocumentPrintDialog.
package com.pspdfkit.ui.dialog;

public class DocumentPrintDialog {
}
