// Stand-in for the PDF SDK's com.pspdfkit.internal.vendor.google.ProgressDialog.
package com.pspdfkit.internal.vendor.google;

public class ProgressDialog {
}
