package com.pspdfkit.internal.annotations.note.mvp;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;

/**
 * Editor screen with a toolbar whose undo, redo and delete actions the presenter can enable or
 * hide.
 */
public interface NoteEditorView extends NoteContentView {
    enum ToolbarAction {
        UNDO,
        REDO,
        DELETE
    }

    /**
     * Pass null to detach the presenter.
     */
    void setPresenter(@Nullable NoteEditorPresenter presenter);

    /**
     * When animate is false, the color should be applied at once.
     */
    void animateToolbarColor(@ColorInt int color, boolean animate);

    void setActionEnabled(@NonNull ToolbarAction action, boolean enabled);

    void setActionVisible(@NonNull ToolbarAction action, boolean isVisible);

    void setToolbarColor(@ColorInt int color, boolean animate);

    void setStatusBarColor(@ColorInt int color);

    void setToolbarTitle(@Nullable String title);

    void setToolbarForegroundColor(@ColorInt int color);

    void close();

    void finishEditing();

    void showKeyboard();

    void hideKeyboard();

    void refreshItems();

    /**
     * The runnable is meant to run once the view can take UI calls; null is accepted.
     */
    void runWhenReady(@Nullable Runnable runnable);

    void showMessage(@NonNull String message);

    void showProgress();

    void showItem(@NonNull AnnotationItem item);

}
