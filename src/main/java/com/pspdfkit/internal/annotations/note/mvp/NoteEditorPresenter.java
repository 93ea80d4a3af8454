package com.pspdfkit.internal.annotations.note.mvp;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;

/**
 * Presenter of the note editor screen; it also accepts the NoteView calls.
 */
public interface NoteEditorPresenter extends NoteView {

    void reset();

    /**
     * Runs a toolbar action such as undo, redo or delete.
     */
    void addItem(@NonNull final NoteEditorView.ToolbarAction action);

    void onItemAction(@NonNull final AnnotationItem item,
                      @NonNull final NoteContentView.AuthorStateType visualState);

    void dismiss();
}
