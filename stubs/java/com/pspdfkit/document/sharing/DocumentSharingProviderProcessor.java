// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingProviderProcessor.
package com.pspdfkit.document.sharing;

public class DocumentSharingProviderProcessor {
}
