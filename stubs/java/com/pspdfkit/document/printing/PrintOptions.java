// Stand-in for the PDF SDK's com.pspdfkit.document.printing.PrintOptions.
package com.pspdfkit.document.printing;

public class PrintOptions {
}
