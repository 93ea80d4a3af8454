// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingIntentHelper.
package com.pspdfkit.document.sharing;

public class DocumentSharingIntentHelper {
}
