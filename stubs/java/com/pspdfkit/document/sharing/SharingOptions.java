// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.SharingOptions.
package com.pspdfkit.document.sharing;

public class SharingOptions {
}
