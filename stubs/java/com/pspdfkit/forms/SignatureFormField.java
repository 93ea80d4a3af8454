// Stand-in for the PDF SDK's com.pspdfkit.forms.SignatureFormField: a form field that holds a
// digital signature.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.signatures.DigitalSignatureInfo;

public class SignatureFormField extends FormField {
    @NonNull private final DigitalSignatureInfo signatureInfo;

    public SignatureFormField(@NonNull NativeFormField nativeFormField, @NonNull DigitalSignatureInfo signatureInfo) {
        super(FormType.SIGNATURE, nativeFormField);
        this.signatureInfo = signatureInfo;
    }

    @NonNull public DigitalSignatureInfo getSignatureInfo() { return signatureInfo; }
}
