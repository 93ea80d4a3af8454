// Stand-in for the PDF SDK's com.pspdfkit.ui.dialog.DocumentSharingDialogConfiguration.
package com.pspdfkit.ui.dialog;

public class DocumentSharingDialogConfiguration {
}
