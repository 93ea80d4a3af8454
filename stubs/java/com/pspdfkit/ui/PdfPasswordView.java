// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfPasswordView: asks for the password of an encrypted document.
package com.pspdfkit.ui;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;

public class PdfPasswordView extends EditText {
    public PdfPasswordView(@NonNull Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
