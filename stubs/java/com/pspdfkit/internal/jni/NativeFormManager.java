// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeFormManager: the form fields of a document. The stand-in reads no forms.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class NativeFormManager {
    @NonNull public ArrayList<ArrayList<NativeFormField>> getFormFields() { return new ArrayList<>(); }
    @NonNull public NativeTabOrder getTabOrderForProvider(int providerIndex) { return new NativeTabOrder(null); }
}
