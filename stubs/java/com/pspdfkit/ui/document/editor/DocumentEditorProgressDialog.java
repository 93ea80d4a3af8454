// Stand-in for the PDF SDK's com.pspdfkit.ui.document.editor.DocumentEditorProgressDialog.
package com.pspdfkit.ui.document.editor;

public class DocumentEditorProgressDialog {
}
