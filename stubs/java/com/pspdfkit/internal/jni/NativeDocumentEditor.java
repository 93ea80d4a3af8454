// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDocumentEditor: page edits (move, rotate, remove) of a document.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.Size;

public class NativeDocumentEditor {
    @NonNull private final NativeDocument document;

    public NativeDocumentEditor(@NonNull NativeDocument document) {
        this.document = document;
    }

    public int getPageCount() { return document.getPageCount(); }

    @NonNull
    public Size getRotatedPageSize(int pageIndex) {
        NativePage page = document.getPage(pageIndex);
        return page == null ? new Size(0f, 0f) : new Size(page.getBox(NativePDFBoxType.MEDIA_BOX).width(), page.getBox(NativePDFBoxType.MEDIA_BOX).height());
    }
}
