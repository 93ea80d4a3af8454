// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeContentEditingCommand, the commands of the content editor.
package com.pspdfkit.internal.jni;

public enum NativeContentEditingCommand {
    INSERT_CONTENT_REF,
    LAYOUT
}
