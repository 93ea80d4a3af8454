package com.pspdfkit.internal.annotations.note.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Resolves the undo, redo and delete icons from the theme style
 * pspdf__annotationEditingToolbarIconsStyle, falling back to the bundled drawables, and pre-tints
 * them white.
 */
class NoteEditorToolbarStyleResolver {

    @Nullable
    private final Drawable undoIconDrawable;

    @Nullable
    private final Drawable redoIconDrawable;

    @Nullable
    private final Drawable deleteIconDrawable;

    public NoteEditorToolbarStyleResolver(@NonNull Context context) {
        // No AttributeSet is passed, so values come only from the theme attribute's style; a
        // default style resource of 0 means no further fallback style.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__AnnotationEditingToolbarIcons, R.attr.pspdf__annotationEditingToolbarIconsStyle, 0);

        // The default resource is used when the theme does not define this attribute.
        final int undoIconResourceId = attributes.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        final int redoIconResourceId = attributes.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        final int deleteIconResourceId = attributes.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon, R.drawable.pspdf__ic_delete);

        // Recycled right after the ids are read; the TypedArray must not be used after this point.
        attributes.recycle();

        // White matches the initial tint of the navigation icon in the toolbar manager; the
        // foreground color is applied later.
        undoIconDrawable = ViewUtils.getDrawable(context, undoIconResourceId, Color.WHITE);
        redoIconDrawable = ViewUtils.getDrawable(context, redoIconResourceId, Color.WHITE);
        deleteIconDrawable = ViewUtils.getDrawable(context, deleteIconResourceId, Color.WHITE);
    }

    @Nullable
    public Drawable getUndoIcon() {
        return undoIconDrawable;
    }

    @Nullable
    public Drawable getRedoIcon() {
        return redoIconDrawable;
    }

    @Nullable
    public Drawable getDeleteIcon() {
        return deleteIconDrawable;
    }
}
