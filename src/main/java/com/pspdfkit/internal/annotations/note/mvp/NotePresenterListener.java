package com.pspdfkit.internal.annotations.note.mvp;

import androidx.annotation.NonNull;

/**
 * Notified when the presenter's note is opened or closed.
 */
public interface NotePresenterListener {
    void onNoteOpened(@NonNull NotePresenter presenter);

    void onNoteClosed(@NonNull NotePresenter presenter);
}
