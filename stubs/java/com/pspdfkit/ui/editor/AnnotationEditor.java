// Stand-in for the PDF SDK's com.pspdfkit.ui.editor.AnnotationEditor.
package com.pspdfkit.ui.editor;

public interface AnnotationEditor {
}
