// Stand-in for the PDF SDK's com.pspdfkit.document.printing.DocumentPrintManager.
package com.pspdfkit.document.printing;

public class DocumentPrintManager {
}
