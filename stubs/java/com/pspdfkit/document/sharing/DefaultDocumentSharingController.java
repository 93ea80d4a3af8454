// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DefaultDocumentSharingController.
package com.pspdfkit.document.sharing;

public class DefaultDocumentSharingController {
}
