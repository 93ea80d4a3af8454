package com.pspdfkit.internal.annotations.note.mvp;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pspdfkit.R;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.internal.annotations.note.adapter.item.NoteEditorAnnotationContentCard;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;
import com.pspdfkit.internal.mvp.BaseModel;
import com.pspdfkit.internal.mvp.BaseState;
import com.pspdfkit.internal.mvp.BaseStatefulPresenter;
import com.pspdfkit.internal.mvp.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Contract that links together all model, view and presenter interfaces.
 */
public interface NoteEditorContract {

    /**
     * View that exposes methods to interact with the content card adapter.
     */
    interface AdapterView {
        /**
         * Sets note editor card items. This will replace all of the previous items.
         *
         * @param noteEditorContentCards The new content cards to show.
         * @param animate                True if the change should be animated.
         */
        void setNoteEditorCardItems(@NonNull List<NoteEditorContentCard> noteEditorContentCards, boolean animate);

        /**
         * @return All note editor content card adapter items.
         */
        @NonNull
        List<NoteEditorContentCard> getNoteEditorContentCards();

        /**
         * @return True if the style box is currently expanded to show the properties picker.
         */
        boolean isStyleBoxExpanded();

        /**
         * Toggles the style box expanded state.
         */
        void toggleStyleBoxExpanded();

        /**
         * Sets the style box expanded state.
         *
         * @param isExpanded True for expanded state.
         */
        void setStyleBoxExpanded(boolean isExpanded);

        /**
         * Sets whether the style box should be displayed or not.
         *
         * @param displayed True if it should be displayed.
         */
        void setStyleBoxDisplayed(boolean displayed);

        /**
         * Set the STYLE text label.
         *
         * @param text String to set.
         */
        void setStyleBoxText(@NonNull String text);

        /**
         * Set the STYLE text label.
         *
         * @param stringResId String resource to set.
         */
        void setStyleBoxText(@StringRes int stringResId);

        /**
         * Set the STYLE picker icons.
         *
         * @param iconNames A list of styling icon names to set in the STYLE picker.
         */
        void setStyleBoxPickerIcons(@NonNull List<String> iconNames);

        /**
         * Set the STYLE picker colors.
         *
         * @param colors A list of colors to set in the STYLE picker.
         */
        void setStyleBoxPickerColors(@ColorInt @NonNull List<Integer> colors);

        /**
         * Set the selected icon in the STYLE picker.
         *
         * @param iconName Selected icon name.
         */
        void setStyleBoxSelectedIcon(@Nullable String iconName);

        /**
         * Set the selected color in the STYLE picker.
         *
         * @param color Selected color.
         */
        void setStyleBoxSelectedColor(@ColorInt int color);

        /**
         * Adds a new note editor content card item to the end of the list.
         *
         * @param noteEditorContentCard Card item that should be added.
         * @param animate               True if the change should be animated.
         */
        void addNoteEditorCardItem(@NonNull NoteEditorContentCard noteEditorContentCard, final boolean animate);

        /**
         * Removes a note editor content card item from adapter list.
         *
         * @param noteEditorContentCard to identify and remove the card item.
         */
        void removeNoteEditorCardItem(@NonNull NoteEditorContentCard noteEditorContentCard);

        /**
         * Updates note editor card item.
         *
         * @param noteEditorContentCard Card item that should be updated.
         * @param animate               True if the change should be animated.
         */
        void updateNoteEditorCardItem(@NonNull NoteEditorContentCard noteEditorContentCard, boolean animate);

        /**
         * Sets whether the add new reply box should be displayed or not to add a new reply.
         *
         * @param displayed True if the reply box should be displayed.
         */
        void setAddNewReplyBoxDisplayed(boolean displayed);

        /**
         * Enum holding possible items for comment content card contextual toolbar popup.
         */
        enum ContextualMenuItem {
            /**
             * Each constant carries the menu resource id of its popup entry, so the adapter can
             * map a selected menu item back to a constant by comparing ids.
             */
            SHARE(R.id.pspdf__note_editor_option_share),
            SET_STATUS(R.id.pspdf__note_editor_option_set_reply_status),
            DELETE(R.id.pspdf__note_editor_option_delete_reply);

            /**
             * Set once in the constructor; being an enum field, it never changes at runtime.
             */
            private final int menuItemId;

            ContextualMenuItem(final int menuItemId) {
                this.menuItemId = menuItemId;
            }

            /**
             * Returns the menu resource id for this item, for lookups against menu items inflated
             * from resources.
             */
            public int getMenuItemId() {
                return menuItemId;
            }
        }

        /**
         * Enum holding possible review states supported by the note editor.
         */
        enum ReviewState {
            /**
             * Each review state pairs a status icon with its label; NONE uses the "clear" icon and
             * so stands for having no review status set.
             */
            ACCEPTED(R.drawable.pspdf__ic_status_accepted, R.string.pspdf__reply_status_accepted),
            REJECTED(R.drawable.pspdf__ic_status_rejected, R.string.pspdf__reply_status_rejected),
            CANCELLED(R.drawable.pspdf__ic_status_cancelled, R.string.pspdf__reply_status_cancelled),
            COMPLETED(R.drawable.pspdf__ic_status_completed, R.string.pspdf__reply_status_completed),
            NONE(R.drawable.pspdf__ic_status_clear, R.string.pspdf__reply_status_none);

            /**
             * Drawable shown next to the status in the card and in the status picker.
             */
            @DrawableRes
            private final int iconRes;

            /**
             * Label resource for the status, resolved by the view at display time.
             */
            @StringRes
            private final int stringRes;

            /**
             * Both resources are fixed per constant and are never null or zero for the declared
             * constants.
             */
            ReviewState(@DrawableRes final int iconRes, @StringRes final int stringRes) {
                this.iconRes = iconRes;
                this.stringRes = stringRes;
            }

            @DrawableRes
            public int getIconRes() {
                return iconRes;
            }

            @StringRes
            public int getStringRes() {
                return stringRes;
            }
        }
    }

    /**
     * View that exposes methods to manipulate with the note editor.
     */
    interface View extends BaseView, AdapterView {

        /**
         * Set the note editor background color.
         *
         * @param color Color (with alpha) to use.
         * @param animate Whether a color change animation should be run when changing color.
         */
        void setBackgroundColor(@ColorInt int color, boolean animate);

        /**
         * Set the status bar color.
         *
         * @param color Color to use.
         */
        void setStatusBarColor(@ColorInt int color);

        /**
         * Ends the current editing session on the view side; the presenter calls it when editing
         * should stop without necessarily dismissing the editor.
         */
        void finishEditing();

        /**
         * Sets an optional presenter.
         *
         * @param presenter Presenter to set.
         */
        void setPresenter(@Nullable Presenter presenter);

        /**
         * Set the note editor toolbar color.
         *
         * @param color Color to use.
         * @param animate Whether color change should be animated.
         */
        void setToolbarBackgroundColor(@ColorInt int color, boolean animate);

        /**
         * Set the note editor toolbar color.
         *
         * @param color Color to use.
         */
        void setToolbarForegroundColor(@ColorInt int color);

        /**
         * Set the note editor toolbar title.
         *
         * @param title Title to set.
         */
        void setToolbarTitle(@Nullable String title);

        /**
         * Set the note editor toolbar title.
         *
         * @param titleId String resource id.
         */
        void setToolbarTitle(@StringRes int titleId);

        /**
         * Hide or show a toolbar item
         *
         * @param item    Toolbar item.
         * @param display True if the item should be visible.
         */
        void setToolbarItemDisplayed(@NonNull ToolbarItem item, boolean display);


        /**
         * Enable or disable a toolbar item.
         *
         * @param item    Toolbar item.
         * @param enabled True if the item should be enabled.
         */
        void setToolbarItemEnabled(@NonNull ToolbarItem item, boolean enabled);

        /**
         * Shows a dialog allowing user to input their name.
         *
         * @param actionAfterNameSet A runnable that will be run after the name has been successfully set.
         */
        void showAuthorNameDialog(@Nullable Runnable actionAfterNameSet);

        /**
         * Shows a share dialog for the given text; the text must not be null, so callers pass an
         * empty string when a card has no contents.
         */
        void showShareContentDialog(@NonNull String text);

        /**
         * Asks the user to confirm deletion; on confirmation the presenter's
         * onDeleteAnnotationConfirmed is expected to run the delete.
         */
        void showDeleteNoteDialog();

        /**
         * Opens the review status picker for the given card; the selection comes back through
         * onReviewStateSetOnNoteEditorCardItem with the same card.
         */
        void showSetReviewStatusDialog(@NonNull NoteEditorContentCard item);

        /**
         * Analogous to {@link android.app.Activity#finish()} - removes the fragment from
         * the view controller hierarchy.
         */
        void dismissNoteEditor();

        /**
         * Drops focus from any text field, so pending text edits are committed before actions like
         * saving or deleting.
         */
        void clearEditTextFocus();

        /**
         * Often paired with clearEditTextFocus so the soft keyboard does not stay up after focus
         * is gone.
         */
        void hideKeyboard();

        /**
         * Restores the position of the note editor's recycler layout manager.
         */
        void restoreLayoutManagerPosition();

        /**
         * Enum holding possible items for the toolbar.
         */
        enum ToolbarItem {
            /**
             * The toolbar manager maps each constant to one menu item id; a new constant needs
             * both a menu entry and a case in its lookup, or it is silently ignored.
             */
            UNDO,
            REDO,
            DELETE,
        }
    }

    /**
     * Presenter that interacts between the view and the model.
     */
    interface Presenter extends BaseStatefulPresenter<View, State>, AdapterCallbacks {

        /**
         * Forwarded from the toolbar's navigation button.
         */
        void onToolbarBackButtonClicked();

        /**
         * Forwarded from the toolbar menu; only UNDO, REDO and DELETE are ever delivered.
         */
        void onToolbarItemClicked(@NonNull View.ToolbarItem item);

        /**
         * Called when the user confirms the deletion.
         * This method will proceed with the deletion.
         */
        void onDeleteAnnotationConfirmed();

        /**
         * Called whenever an option is selected from {@link View.ReviewState}
         */
        void onReviewStateSetOnNoteEditorCardItem(@NonNull final NoteEditorContentCard contentCard,
                                                  @NonNull final AdapterView.ReviewState reviewState);
    }

    /**
     * Model holding the data and providing ways to manipulate them.
     */
    interface Model extends BaseModel {

        /**
         * Register a change listener.
         *
         * @param listener Listener to register.
         */
        void setModelChangeListener(@Nullable ModelChangeListener listener);

        /**
         * @return Comment threads observable.
         */
        @NonNull
        Observable<List<NoteEditorContentCard>> getCommentThreadObservable();

        /**
         * @return True if adding a new reply via contextual menu is enabled.
         */
        boolean canAddNewComments();

        /**
         * @return True if deleting the content (i.e. single item or root annotation) is enabled.
         */
        boolean canDeleteAnnotation();

        /**
         * {@link NoteEditorContentCard} which relates to the annotation
         * that is being currently edited
         *
         * @return NoteEditorContentCard
         */
        @NonNull
        NoteEditorContentCard getEditedAnnotationCardItem();

        /**
         * @return Name of the currently edited note.
         */
        @NonNull
        String getTitle();

        /**
         * @return Preset icon name for the note before reset or annotation creation.
         */
        @Nullable
        String getCurrentIconName();

        /**
         * @return Preset color for a note before reset or annotation creation.
         */
        @ColorInt
        int getNoteAnnotationColor();

        /**
         * @return Currently registered author name.
         */
        @NonNull
        String getCurrentAuthorName();

        /**
         * Update content text of the specified card item annotation.
         *
         * @param item       Item holding the annotation/comment.
         * @param updateText Text to use for replacing contents.
         */
        void updateAnnotationContents(@NonNull NoteEditorContentCard item, @Nullable String updateText);

        /**
         *
         * @param contentCard card for which should have state set
         * @param newState state to be appended
         */
        void appendAnnotationStateChange(@NonNull final NoteEditorAnnotationContentCard contentCard,
                                  @NonNull final AnnotationStateChange newState);

        /**
         * Update color for card item annotation.
         *
         * @param item       Card item holding the annotation.
         * @param updateColor Color to use.
         */
        void updateAnnotationColor(@NonNull NoteEditorAnnotationContentCard item, @ColorInt int updateColor);

        /**
         * Update icon name for item annotation (top level only).
         *
         * @param item       Card item holding the annotation.
         * @param iconName Icon name to use.
         */
        void updateAnnotationIconName(@NonNull NoteEditorAnnotationContentCard item, @NonNull String iconName);

        /**
         * @return True if there are card items with unsaved annotation edits.
         */
        boolean hasImmediateCardItem();

        /**
         * @return True if comment threads may be shown for the currently edited annotation.
         */
        boolean allowsShowingCommentThreads();

        /**
         * @return True if editing the annotation style is enabled.
         */
        boolean isAnnotationStyleEditingEnabled();

        /**
         * Whether annotation content may be edited at all; the style checks that follow are
         * narrower gates within editing.
         */
        boolean isAnnotationEditingEnabled();
        /**
         * Gates the icon section of the STYLE picker.
         */
        boolean isAnnotationStyleIconPickerEnabled();
        /**
         * Gates the color section of the STYLE picker.
         */
        boolean isAnnotationStyleColorPickerEnabled();
        /**
         * Gates the SHARE contextual menu item.
         */
        boolean isAnnotationContentSharingEnabled();

        /**
         * @param card Card whose item should be checked.
         * @return True if the item of the card may be deleted.
         */
        boolean allowsDeletingItemOfCard(@NonNull NoteEditorContentCard card);


        /**
         * @param card passed card
         * @return True if a review status may be set for the item of the card.
         */
        boolean allowsSettingStatusForItemOfCard(@NonNull NoteEditorContentCard card);

        /**
         * Resets the edited comment annotation contents to the original annotation contents.
         */
        void discardCurrentEdits();

        /**
         * Delete the related annotation or comment.
         */
        boolean deleteAnnotation(@NonNull NoteEditorContentCard annotationItem);

        /**
         * Creates a new empty reply card item.
         */
        @NonNull
        NoteEditorContentCard createNewEmptyReplyAnnotationCardItem();

        /**
         * Removes the reply annotations that belong to the given card's annotation, as opposed to
         * deleteAnnotation, which removes the item itself.
         */
        void deleteAnnotationReplies(@NonNull NoteEditorContentCard annotationItem);

        /**
         * Toggles the currently edited annotation to active (since we are editing it)
         * and updates the edited note template annotation color and preset icon names, if needed.
         */
        void saveCurrentEdits();

        /**
         * Persists the annotation changes after having visually changed the annotation.
         */
        void saveAnnotations(@NonNull List<NoteEditorContentCard> item);

        /**
         * Persists the annotation changes after having visually changed the annotation.
         */
        void saveAnnotation(@NonNull NoteEditorContentCard item);

        /**
         * Changes the annotation visibility to hidden until the Note Editor is dismissed or
         * relevant action is taken.
         */
        void unsubscribeAnnotation();

        /**
         * Save icon name, this will set this icon as preset on the next note annotation creation.
         */
        void setLastNoteIcon(@NonNull String iconName);

        /**
         * Save note color, this will set this color as preset on the next note annotation creation.
         */
        void setLastNoteColor(@ColorInt int color);

        /**
         * @return Available icons to be used for styling the annotation.
         */
        List<String> getStyleBoxPickerIcons();

        /**
         * @return Available colors to be used for styling the annotation.
         */
        @ColorInt
        List<Integer> getStyleBoxPickerColors();
    }

    /**
     * Listener for notifying the presenter about note editor changes.
     */
    interface ModelChangeListener {

        /**
         * Called when the underlying annotations change from outside the editor, so the presenter
         * can reload cards.
         */
        void onExternalInvalidation(@NonNull Model model);

        /**
         * Called when permissions such as edit, delete or reply change, so the presenter can
         * update which toolbar and menu items are offered.
         */
        void onCapabilitiesChanged(@NonNull Model model);
    }

    /**
     * Callbacks from card item adapter and its items into the presenter
     */
    interface AdapterCallbacks {

        /**
         * Called whenever user clicks the save button.
         */
        void onSaveButtonClicked();

        /**
         * Called when user presses cancel.
         */
        void onCancelButtonClicked();

        /**
         * Called whenever a text changes in some of the text fields that can be edited.
         *
         * @param contentCard Note editor content card instance which triggered the change.
         * @param updatedText New text to set.
         */
        void onContentTextUpdated(@NonNull NoteEditorContentCard contentCard, @NonNull String updatedText);

        /**
         * Called when the expand/collapse button was clicked.
         */
        void onStyleBoxExpandCollapseButtonClicked();

        /**
         * Called when a color was selected by the user in the STYLE picker.
         *
         * @param selectedColor Newly selected color.
         */
        void onStyleBoxColorItemClicked(@ColorInt int selectedColor);

        /**
         * Called when an icon (name) was selected by the user in the STYLE picker.
         *
         * @param iconName New icon name.
         */
        void onStyleBoxIconItemClicked(@NonNull String iconName);

        /**
         * Method only called if some of the contextual menu items are available.
         * To set which items are available see {@link NoteEditorContentCard#setEnabledContextualMenuItems(java.util.Set)}
         *
         * @param contentCard Note editor content card instance from which the contextual menu was activated.
         * @param item        Menu item that was selected by user.
         */
        void onContextualMenuItemClicked(@NonNull NoteEditorContentCard contentCard, @NonNull View.ContextualMenuItem item);

        /**
         * Called whenever user clicks the add new reply card.
         *
         * @return A boolean value whether the press was consumed.
         */
        boolean onAddNewReplyCardClicked();

        /**
         * Called (only if the status bar is displayed in the card item) when user clicks on the status bar expand dialog.
         *
         * @param contentCard The clicked card item.
         */
        void onContentCardItemStatusBarClicked(@NonNull NoteEditorContentCard contentCard);
    }

    /**
     * State of the STYLE box (collapsed/expanded).
     */
    interface State extends BaseState {

        /**
         * @return True if the STYLE box is currently in the expanded state.
         */
        boolean isStyleBoxExpanded();
    }
}
