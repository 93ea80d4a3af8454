// Stand-in for the PDF SDK's internal SaveSignatureChip: the "save signature" toggle shown under the signature canvas.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class SaveSignatureChip extends AppCompatTextView {
    public SaveSignatureChip(@NonNull Context context) {
        super(context);
        setClickable(true);
    }
}
