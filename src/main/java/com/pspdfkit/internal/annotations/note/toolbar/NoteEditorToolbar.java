package com.pspdfkit.internal.annotations.note.toolbar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorView.ToolbarAction;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Wraps the note editor Toolbar: inflates its menu, sends clicks to the listener and tints its
 * icons.
 */
public class NoteEditorToolbar {

    @NonNull
    private final Toolbar toolbar;

    public NoteEditorToolbar(@NonNull final Toolbar toolbar, @NonNull final ToolbarListener listener) {
        this.toolbar = toolbar;
        // The menu must be inflated before findMenuItem runs below, or every lookup returns null
        // and no icons are set.
        toolbar.inflateMenu(R.menu.pspdf__menu_note_annotation_editor_toolbar);

        // Falls back to the back arrow when the toolbar has no navigation icon.
        final Drawable navigationIcon = toolbar.getNavigationIcon();
        // The icon starts white; setIconColor can retint it later.
        toolbar.setNavigationIcon(ViewUtils.wrapAndTint(navigationIcon != null ? navigationIcon : ContextCompat.getDrawable(toolbar.getContext(), R.drawable.pspdf__ic_arrow_back), Color.WHITE));
        toolbar.setElevation(toolbar.getResources().getDimension(R.dimen.pspdf__toolbar_elevation));
        toolbar.setNavigationOnClickListener(v -> listener.onBack());

        // Toolbar items click listener.
        toolbar.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.pspdf__note_editor_toolbar_item_undo) {
                listener.onAction(ToolbarAction.UNDO);
            } else if (id == R.id.pspdf__note_editor_toolbar_item_redo) {
                listener.onAction(ToolbarAction.REDO);
            } else if (id == R.id.pspdf__note_editor_toolbar_item_delete) {
                listener.onAction(ToolbarAction.DELETE);
            }
            // Every click is reported as handled, including ids that match no action.
            return true;
        });

        final ToolbarIcons toolbarIcons = new ToolbarIcons(toolbar.getContext());

        // Each lookup is null-checked because the menu may lack the item.
        final MenuItem undo = findMenuItem(ToolbarAction.UNDO);
        if (undo != null) {
            undo.setIcon(toolbarIcons.getUndoIcon());
        }
        final MenuItem redo = findMenuItem(ToolbarAction.REDO);
        if (redo != null) {
            redo.setIcon(toolbarIcons.getRedoIcon());
        }
        final MenuItem delete = findMenuItem(ToolbarAction.DELETE);
        if (delete != null) {
            delete.setIcon(toolbarIcons.getDeleteIcon());
        }
    }

    public void setTitleRes(@StringRes int res) {
        toolbar.setTitle(res);
    }

    public void setActionVisible(@NonNull ToolbarAction action, boolean isVisible) {
        final MenuItem menuItem = findMenuItem(action);
        if (menuItem != null) {
            menuItem.setVisible(isVisible);
        }
    }

    /**
     * Disabled icons are drawn with alpha 100 of 255, so they look dimmed but stay visible.
     */
    public void setActionEnabled(@NonNull ToolbarAction action, boolean enabled) {
        final MenuItem menuItem = findMenuItem(action);
        if (menuItem != null) {
            // The alpha is set on the icon drawable and the icon is set again, so the change is
            // drawn.
            final Drawable drawable = menuItem.getIcon();
            drawable.setAlpha(enabled ? 255 : 100);
            menuItem.setEnabled(enabled);
            menuItem.setIcon(drawable);
        }
    }

    /**
     * Returns null when the inflated menu has no item with the matching id.
     */
    @Nullable
    private MenuItem findMenuItem(@NonNull ToolbarAction action) {
        final Menu menu = toolbar.getMenu();
        switch (action) {
            case UNDO:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_undo);
            case REDO:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_redo);
            case DELETE:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_delete);
        }
        // Reached only if a new ToolbarAction value has no case above.
        return null;
    }


    public void setBackgroundColor(@ColorInt int color, boolean animate) {
        if (animate) {
            // Crossfades to the new color over 300 ms instead of switching at once.
            ViewUtils.crossfadeBackground(toolbar, new ColorDrawable(color), 300);
        } else {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * Tints the navigation icon, the three action icons and the title with one color.
     */
    public void setIconColor(@ColorInt int color) {
        final Drawable icon = toolbar.getNavigationIcon();
        if (icon != null) {
            // The result of wrapAndTint is not used; the existing icon is tinted and set again.
            ViewUtils.wrapAndTint(icon, color);
            toolbar.setNavigationIcon(icon);
        }

        final MenuItem undo = findMenuItem(ToolbarAction.UNDO);
        if (undo != null) {
            undo.setIcon(ViewUtils.wrapAndTint(undo.getIcon(), color));
        }
        final MenuItem redo = findMenuItem(ToolbarAction.REDO);
        if (redo != null) {
            redo.setIcon(ViewUtils.wrapAndTint(redo.getIcon(), color));
        }
        final MenuItem delete = findMenuItem(ToolbarAction.DELETE);
        if (delete != null) {
            delete.setIcon(ViewUtils.wrapAndTint(delete.getIcon(), color));
        }
        toolbar.setTitleTextColor(color);
    }

    public void setTitle(@Nullable String title) {
        toolbar.setTitle(title);
    }

    public interface ToolbarListener {
        void onBack();

        void onAction(@NonNull ToolbarAction action);
    }
}
