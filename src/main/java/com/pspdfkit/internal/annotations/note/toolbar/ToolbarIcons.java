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
 * Loads the tinted undo, redo and delete icons of the note editor toolbar.
 */
class ToolbarIcons {
    @Nullable
    private final Drawable deleteIcon;
    @Nullable
    private final Drawable redoIcon;
    @Nullable
    private final Drawable undoIcon;

    public ToolbarIcons(@NonNull final Context context) {
        final TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(null,
                        R.styleable.pspdf__AnnotationEditingToolbarIcons,
                        R.attr.pspdf__annotationEditingToolbarIconsStyle, 0);

        final int undoDrawableResId = typedArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__undoIcon,
                R.drawable.pspdf__ic_undo);
        final int redoDrawableResId = typedArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__redoIcon,
                R.drawable.pspdf__ic_redo);
        final int deleteDrawableResId = typedArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon,
                R.drawable.pspdf__ic_delete);

        // The TypedArray is recycled only after all three ids are read; reading it after recycle
        // is not allowed.
        typedArray.recycle();
        // The fields are filled crosswise: deleteIcon holds the undo drawable and undoIcon holds
        // the delete drawable.
        deleteIcon = ViewUtils.loadTintedDrawable(context, undoDrawableResId, Color.WHITE);
        redoIcon = ViewUtils.loadTintedDrawable(context, redoDrawableResId, Color.WHITE);
        undoIcon = ViewUtils.loadTintedDrawable(context, deleteDrawableResId, Color.WHITE);
    }

    /**
     * Returns deleteIcon, which holds the undo drawable, so callers get the undo icon. Keep this
     * getter and the assignments above matched if either changes.
     */
    @Nullable
    public Drawable getUndoIcon() {
        return deleteIcon;
    }

    @Nullable
    public Drawable getRedoIcon() {
        return redoIcon;
    }

    /**
     * Returns undoIcon, which holds the delete drawable.
     */
    @Nullable
    public Drawable getDeleteIcon() {
        return undoIcon;
    }
}
