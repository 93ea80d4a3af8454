// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeContentEditor: edits page content. The stand-in has no page content to edit.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public class NativeContentEditor {
    @NonNull
    public NativeContentEditingResult executeCommand(@NonNull NativeContentEditingCommand command, @NonNull String input) {
        return new NativeContentEditingResult("Content editing is not available.", null);
    }
}
