// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.DocumentSharingDialog.
package com.pspdfkit.ui.dialog;

public class DocumentSharingDialog {
}
