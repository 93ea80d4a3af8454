package com.pspdfkit.internal.annotations.note.mvp;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.internal.annotations.note.adapter.item.AdapterContentItem;
import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Presenter for the note content: holds the items, their selection and the color and tags of the
 * note being shown.
 */
public interface NotePresenter {

    boolean isReadOnly();

    boolean isEditable();

    boolean isNew();

    boolean isEmpty();

    boolean hasUnsavedChanges();

    void save();

    void startEditing();

    void setTitle(@NonNull final String title);

    boolean isEditing();

    @NonNull
    String getTitle();

    @NonNull
    String getAuthorName();

    @Nullable
    String getContents();

    /**
     * One entry per color offered to the user, each a packed color int.
     */
    @ColorInt
    List<Integer> getColors();

    List<String> getTags();

    @ColorInt
    int getColor();

    /**
     * Emits when the note content changes, so views can refresh.
     */
    @NonNull
    Observable observeChanges();

    boolean hasItems();

    void selectItem(@NonNull final AnnotationItem editingItem);

    boolean isItemSelected(@NonNull final AnnotationItem item);

    boolean isItemVisible(@NonNull AnnotationItem item);

    /**
     * Callers should check hasAnySelectedItem first, since this is declared non-null.
     */
    @NonNull
    AnnotationItem getSelectedItem();

    @NonNull
    AnnotationItem getEditingItem();

    void deselectItem(@NonNull AnnotationItem item);

    boolean isItemReadonly(@NonNull AnnotationItem item);

    boolean hasAnySelectedItem();

    void setColor(@ColorInt final int color);

    void setItemColor(@NonNull AdapterContentItem item, @ColorInt int color);

    void setItemText(@NonNull AdapterContentItem item, @NonNull String text);

    /**
     * A null text is allowed here, unlike setItemText.
     */
    void updateItemText(@NonNull final AnnotationItem item, @Nullable final String text);

    void setItems(@NonNull final List<AnnotationItem> items);

    /**
     * Pass null to stop receiving open and close callbacks.
     */
    void setListener(@Nullable NotePresenterListener listener);

    void onStateChanged(@NonNull final AdapterContentItem item, @NonNull final AnnotationStateChange state);

}
