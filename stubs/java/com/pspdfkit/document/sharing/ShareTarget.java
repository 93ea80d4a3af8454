// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.ShareTarget.
package com.pspdfkit.document.sharing;

public class ShareTarget {
}
