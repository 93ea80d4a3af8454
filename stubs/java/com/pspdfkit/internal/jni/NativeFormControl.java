// Stand-in for the PDF SDK's native layer (JNI): the control of a form field that runs its keystroke scripts.
// The stand-in has no script engine, so every keystroke is accepted unchanged.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public class NativeFormControl {
    @NonNull
    public NativeJSResult executeKeystrokeEventForTextSelection(@NonNull String contents, @NonNull String change, @NonNull NativeTextRange range, boolean isFinal) {
        return new NativeJSResult(null, new NativeJSEvent(true), new NativeJSValue(contents));
    }

    @NonNull
    public NativeJSResult executeKeystrokeEventForComboOrListFields(@NonNull String contents) {
        return new NativeJSResult(null, new NativeJSEvent(true), new NativeJSValue(contents));
    }
}
