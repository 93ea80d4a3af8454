// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.BaseDocumentSharingDialog.
package com.pspdfkit.ui.dialog;

public class BaseDocumentSharingDialog {
}
