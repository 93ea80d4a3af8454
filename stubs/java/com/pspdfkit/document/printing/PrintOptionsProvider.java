// Stand-in for the PDF SDK's com.pspdfkit.document.printing.PrintOptionsProvider.
package com.pspdfkit.document.printing;

public class PrintOptionsProvider {
}
