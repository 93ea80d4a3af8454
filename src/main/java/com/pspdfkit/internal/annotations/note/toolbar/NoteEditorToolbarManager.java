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
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Wires an appcompat Toolbar to the note editor: it inflates the editor menu, styles icons from
 * the theme and forwards clicks as ToolbarItem values. Menu items that are absent from the
 * inflated menu are skipped without error.
 */
public class NoteEditorToolbarManager {

    public interface OnToolbarItemClickedListener {

        /**
         * On toolbar's back button clicked.
         */
        void onToolbarBackButtonClicked();

        /**
         * Toolbar item clicked event.
         *
         * @param item Item that was clicked.
         */
        void onToolbarItemClicked(@NonNull NoteEditorContract.View.ToolbarItem item);
    }

    @NonNull
    private final Toolbar toolbar;

    /**
     * The menu is inflated first, because every getMenuItem lookup below depends on its items
     * existing.
     */
    public NoteEditorToolbarManager(@NonNull final Toolbar toolbar, @NonNull final OnToolbarItemClickedListener listener) {
        this.toolbar = toolbar;
        toolbar.inflateMenu(R.menu.pspdf__menu_note_annotation_editor_toolbar);

        // A navigation icon already set on the toolbar is kept; the bundled back arrow is used
        // only when none is set.
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon == null) {
            navigationIcon = ContextCompat.getDrawable(toolbar.getContext(), R.drawable.pspdf__ic_arrow_back);
        }
        // Starts out white, matching the white-tinted menu icons; setToolbarForegroundColor later
        // retints all of them.
        toolbar.setNavigationIcon(ViewUtils.tintDrawable(navigationIcon, Color.WHITE));
        toolbar.setElevation(toolbar.getResources().getDimension(R.dimen.pspdf__toolbar_elevation));

        toolbar.setNavigationOnClickListener(v -> listener.onToolbarBackButtonClicked());

        // Every click is reported as consumed, including ids that match no ToolbarItem, which
        // produce no callback.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            final int id = menuItem.getItemId();
            if (id == R.id.pspdf__note_editor_toolbar_item_undo) {
                listener.onToolbarItemClicked(NoteEditorContract.View.ToolbarItem.UNDO);
            } else if (id == R.id.pspdf__note_editor_toolbar_item_redo) {
                listener.onToolbarItemClicked(NoteEditorContract.View.ToolbarItem.REDO);
            } else if (id == R.id.pspdf__note_editor_toolbar_item_delete) {
                listener.onToolbarItemClicked(NoteEditorContract.View.ToolbarItem.DELETE);
            }
            return true;
        });

        /* Apply styling attributes on the menu items. */
        final NoteEditorToolbarStyleResolver toolbarStyleResolver = new NoteEditorToolbarStyleResolver(toolbar.getContext());
        // The themed icons replace the ones from the menu resource; a null drawable from the
        // resolver clears the icon.
        final MenuItem undoMenuItem = getMenuItem(NoteEditorContract.View.ToolbarItem.UNDO);
        if (undoMenuItem != null) {
            undoMenuItem.setIcon(toolbarStyleResolver.getUndoIcon());
        }

        final MenuItem redoMenuItem = getMenuItem(NoteEditorContract.View.ToolbarItem.REDO);
        if (redoMenuItem != null) {
            redoMenuItem.setIcon(toolbarStyleResolver.getRedoIcon());
        }

        final MenuItem deleteMenuItem = getMenuItem(NoteEditorContract.View.ToolbarItem.DELETE);
        if (deleteMenuItem != null) {
            deleteMenuItem.setIcon(toolbarStyleResolver.getDeleteIcon());
        }
    }

    /**
     * Set the note editor toolbar color.
     *
     * @param color Color to use.
     * @param animate Whether color change should be animated.
     */
    public void setToolbarBackgroundColor(@ColorInt int color, boolean animate) {
        if (animate) {
            // The change is animated over 300 milliseconds, by swapping in a ColorDrawable of the
            // new color.
            ViewUtils.crossfadeBackground(toolbar, new ColorDrawable(color), 300);
        } else {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * Set the note editor toolbar color.
     *
     * @param color Color to use.
     */
    public void setToolbarForegroundColor(@ColorInt int color) {
        // The navigation icon is tinted in place and then set again, so the toolbar picks up the
        // change.
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            ViewUtils.tintDrawable(navigationIcon, color);

            toolbar.setNavigationIcon(navigationIcon);
        }

        // Menu icons are retinted from whatever they currently are, so repeated calls replace the
        // earlier tint rather than stacking.
        final MenuItem undoMenuItem = getMenuItem(NoteEditorContract.View.ToolbarItem.UNDO);
        if (undoMenuItem != null) {
            undoMenuItem.setIcon(ViewUtils.tintDrawable(undoMenuItem.getIcon(), color));
        }

        final MenuItem redoMenuItem = getMenuItem(NoteEditorContract.View.ToolbarItem.REDO);
        if (redoMenuItem != null) {
            redoMenuItem.setIcon(ViewUtils.tintDrawable(redoMenuItem.getIcon(), color));
        }

        final MenuItem deleteMenuItem = getMenuItem(NoteEditorContract.View.ToolbarItem.DELETE);
        if (deleteMenuItem != null) {
            deleteMenuItem.setIcon(ViewUtils.tintDrawable(deleteMenuItem.getIcon(), color));
        }

        // Also adapt the title color.
        toolbar.setTitleTextColor(color);
    }

    /**
     * Set the note editor toolbar title.
     *
     * @param title Title to set.
     */
    public void setToolbarTitle(@Nullable String title) {
        toolbar.setTitle(title);
    }

    /**
     * Set the note editor toolbar title.
     *
     * @param titleId String resource id.
     */
    public void setToolbarTitle(@StringRes int titleId) {
        toolbar.setTitle(titleId);
    }

    /**
     * Hide or show a toolbar item
     *
     * @param item    Toolbar item.
     * @param display True if the item should be visible.
     */
    public void setToolbarItemDisplayed(@NonNull NoteEditorContract.View.ToolbarItem item, boolean display) {
        final MenuItem menuItem = getMenuItem(item);
        if (menuItem != null) {
            menuItem.setVisible(display);
        }
    }

    /**
     * Enable or disable a toolbar item.
     *
     * @param item    Toolbar item.
     * @param enabled True if the item should be enabled.
     */
    public void setToolbarItemEnabled(@NonNull NoteEditorContract.View.ToolbarItem item, boolean enabled) {
        // A disabled item stays visible but dimmed. Alpha 100 out of 255 is about 39% opacity, and
        // 0xFF restores full opacity.
        final MenuItem menuItem = getMenuItem(item);
        if (menuItem != null) {
            // The icon must not be null here, or setAlpha fails; icons come from the style
            // resolver, or from the menu resource when the theme gives none.
            final Drawable icon = menuItem.getIcon();
            icon.setAlpha(enabled ? 0xFF : 100);
            menuItem.setEnabled(enabled);
            // The icon is set again after the alpha change, so the menu item shows the updated
            // drawable.
            menuItem.setIcon(icon);
        }
    }

    @Nullable
    private MenuItem getMenuItem(@NonNull NoteEditorContract.View.ToolbarItem item) {
        final Menu menu = toolbar.getMenu();
        // Returns null when the menu has no item with the matching id, for example when a custom
        // menu omits it.
        switch (item) {
            case UNDO:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_undo);
            case REDO:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_redo);
            case DELETE:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_delete);
        }
        return null;
    }
}
