// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeFormField: a form field of a document.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public class NativeFormField {
    @NonNull private final String fqn;

    public NativeFormField(@NonNull String fqn) {
        this.fqn = fqn;
    }

    @NonNull public String getFQN() { return fqn; }
    @NonNull public String getName() { return fqn.substring(fqn.lastIndexOf('.') + 1); }
}
