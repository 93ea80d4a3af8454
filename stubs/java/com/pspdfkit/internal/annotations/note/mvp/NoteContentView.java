// Stand-in for the PDF SDK's internal note editor content view contract com.pspdfkit.internal.annotations.note.mvp.NoteContentView (its flag types only).
package com.pspdfkit.internal.annotations.note.mvp;

public interface NoteContentView {
    enum ItemFlag {
        DELETE,
        SET_STATUS,
        SHARE
    }

    enum AuthorStateType {
    }
}
