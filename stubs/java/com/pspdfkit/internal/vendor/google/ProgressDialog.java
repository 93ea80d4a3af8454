// Stand-in for the PDF SDK's com.pspdfkit.internal.vendor.google.ProgressDialog (its copy of android.app.ProgressDialog):
// hands on to the platform's ProgressDialog.
package com.pspdfkit.internal.vendor.google;

import android.content.Context;

import androidx.annotation.NonNull;

@SuppressWarnings("deprecation")
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(@NonNull Context context) {
        super(context);
    }
}
