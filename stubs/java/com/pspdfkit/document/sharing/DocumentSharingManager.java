// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingManager.
package com.pspdfkit.document.sharing;

public class DocumentSharingManager {
}
