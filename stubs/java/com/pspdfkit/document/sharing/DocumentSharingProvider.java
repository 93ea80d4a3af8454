// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingProvider.
package com.pspdfkit.document.sharing;

public class DocumentSharingProvider {
}
