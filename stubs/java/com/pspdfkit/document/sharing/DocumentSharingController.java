// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingController.
package com.pspdfkit.document.sharing;

public class DocumentSharingController {
}
