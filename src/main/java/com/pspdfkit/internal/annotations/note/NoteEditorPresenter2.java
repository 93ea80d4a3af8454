package com.pspdfkit.internal.annotations.note;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.internal.annotations.note.adapter.NoteEditorStateImpl;
import com.pspdfkit.internal.annotations.note.adapter.item.AdapterContentItem;
import com.pspdfkit.internal.annotations.note.mvp.NoteContentView.AuthorStateType;
import com.pspdfkit.internal.annotations.note.mvp.NoteContentView.ItemFlag;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorPresenter;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorView;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorView.ToolbarAction;
import com.pspdfkit.internal.annotations.note.mvp.NotePresenter;
import com.pspdfkit.internal.annotations.note.mvp.NotePresenterListener;
import com.pspdfkit.internal.annotations.note.mvp.Toggleable;
import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.ColorHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NoteEditorPresenter2 implements NoteEditorPresenter, NotePresenterListener {
    private boolean editingFinished = false;
    @NonNull private final NotePresenter model;
    @Nullable private NoteEditorView view;
    @Nullable private Disposable subscription;
    /**
     * True when the item's author is null or empty, as TextUtils.isEmpty treats both the same.
     */
    private static boolean isContentEmpty(@NonNull AnnotationItem item) {
        return TextUtils.isEmpty(item.getAuthor());
    }

    public NoteEditorPresenter2(@NonNull NotePresenter model) {
        this.model = model;
    }

    @SuppressLint("CheckResult")
    public void bindView(@NonNull NoteEditorView view, @Nullable Toggleable state) {
        this.view = view;
        view.setPresenter(this);
        view.setToolbarTitle(model.getTitle());
        final @ColorInt int color = model.getColor();
        applyColor(color, false);
        view.setToolbarActionEnabled(ToolbarAction.UNDO, false);
        view.setToolbarActionEnabled(ToolbarAction.REDO, false);
        applyModelToView(model, view);
        final @Nullable String contents = model.getContents();
        if (contents != null) {
            final @StringRes int textResId = AnnotationUtils.getNoteIconNameRes(contents);
            view.setStyleBoxSelectedIcon(contents);
            view.setStyleBoxSelectedColor(color);
            view.setStyleBoxText(textResId);
        }
        model.setListener(this);
        // When redo is unavailable or the model is empty, the view follows the model's change
        // stream on the main thread, and every emission recomputes flags for all items. Otherwise
        // only the selected item is shown once, with no subscription kept.
        if (!model.canRedo() || model.isEmpty()) {
            subscription =
                    model.observeChanges()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    items -> {
                                        computeActionsForAll(items);
                                        // The second argument is true only when exactly one item
                                        // arrives and that item's author is empty. An empty list
                                        // or two or more items always pass false.
                                        view.showContentCards(
                                                items,
                                                items.size() == 1 && isContentEmpty(items.get(0)));
                                    });
        } else {
            final AnnotationItem selectedItem = model.getSelectedItem();
            computeActions(selectedItem);
            view.showContentCards(
                    Collections.singletonList(selectedItem),
                    isContentEmpty(selectedItem));
        }
        // A non-null saved state restores the style box expansion that getPresenterState captured
        // before.
        if (state != null) {
            view.setStyleBoxExpanded(state.isEnabled());
        }
    }

    @Override
    public void hide() {
        if (view != null) {
            if (!view.isStyleBoxExpanded()) {
                view.hideKeyboard();
                view.showKeyboard();
            }
            view.toggleStyleBox();
        }
    }

    @Override
    public void refresh() {
        view.finishEditing();
        model.startEditing();
    }

    @Override
    public void dismiss() {
        // FREETEXT items return before the finished flag is set, so detachView will still write
        // the cards back for them.
        final AnnotationItem item = model.getSelectedItem();
        if (item.getType() == AnnotationType.FREETEXT) {
            return;
        }
        this.editingFinished = true;

        if (item.getType() == AnnotationType.NOTE) {
            model.isItemSelected(item);
        } else {
            // Non-note items get their text set to null, then are selected and deselected in that
            // order.
            model.updateItemText(item, null);
            model.selectItem(item);
            model.deselectItem(item);
        }

        if (view != null) {
            view.refreshItems();
        }
    }

    @NonNull
    public Toggleable getPresenterState() {
        // Only valid between bindView and detachView, because the state is read from the view.
        if (view == null) {
            throw new IllegalStateException("Trying to fetch the presenter state while not subscribed to the view.");
        }
        return new NoteEditorStateImpl(view.isStyleBoxExpanded());
    }

    public boolean isAttached() {
        return view != null;
    }

    /**
     * The listener is cleared first, so model callbacks stop even when no view is attached. Cards
     * are written back to the model only if dismiss did not already finish editing. The flag is
     * then reset, so the next bind starts fresh.
     */
    public void detachView() {
        model.setListener(null);
        if (view != null) {
            if (!editingFinished) {
                // Items that report isDeletable are kept, and all others are dropped before the
                // list replaces the model's items. An empty card list sets an empty item list.
                final List<AnnotationItem> allItems = view.getNoteEditorContentCards();
                final ArrayList<AnnotationItem> itemsLeft = new ArrayList<>(allItems.size());
                for (AnnotationItem item : allItems) {
                    // Keep only deletable items.
                    if (item.isDeletable()) {
                        itemsLeft.add(item);
                    }
                }
                model.setItems(itemsLeft);
            }
            view.setPresenter(null);
            view = null;
            editingFinished = false;
        }
        // Disposing here ends the main-thread subscription, so later emissions cannot call into a
        // view that has been released.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public boolean isEnabled() {
        if (view == null) {
            return true;
        }
        // While the author name is empty, the same check is queued on the view and true is
        // returned at once. The editing card is added only after a name exists.
        if (TextUtils.isEmpty(model.getAuthorName())) {
            view.runWhenReady(this::isEnabled);
            return true;
        }
        final AnnotationItem editingItem = model.getEditingItem();
        computeActions(editingItem);
        view.addContentCard(editingItem, true);
        return true;
    }

    @Override
    public void clear() {
        view.finishEditing();
        model.save();
    }

    @Override
    public void onToolbarAction(@NonNull ToolbarAction action) {
        if (action == ToolbarAction.DELETE) {
            if (view != null) {
                view.confirmDelete();
            }
        }
    }

    @Override
    public void onItemAction(@NonNull AnnotationItem item, @NonNull AuthorStateType authorState) {
        AuthorState state;
        // Any enum value not listed here maps to a null state, which is still passed on in the
        // state change.
        switch (authorState) {
            case NONE:
                state = AuthorState.NONE;
                break;
            case ACCEPTED:
                state = AuthorState.ACCEPTED;
                break;
            case REJECTED:
                state = AuthorState.REJECTED;
                break;
            case CANCELLED:
                state = AuthorState.CANCELLED;
                break;
            case COMPLETED:
                state = AuthorState.COMPLETED;
                break;
            default:
                state = null;
        }
        // The change is stamped with the current device time and the model's author name. The item
        // must be an AdapterContentItem, otherwise the cast throws ClassCastException.
        model.onStateChanged(
                (AdapterContentItem) item,
                new AnnotationStateChange(
                        model.getAuthorName(),
                        state,
                        Calendar.getInstance().getTime()));
        if (view != null) {
            view.updateContentCard(item, false);
        }
    }

    @Override
    public void setText(@NonNull String text) {
        if (view != null) {
            view.setStyleBoxSelectedIcon(text);
            view.setStyleBoxText(AnnotationUtils.getNoteIconNameRes(text));
            view.showKeyboard();
            view.hideKeyboard();
        }
        model.setTitle(text);

        final AnnotationItem selectedItem = model.getSelectedItem();
        // Only AdapterContentItem selections receive the text. Other item types keep their own
        // text.
        if (selectedItem instanceof AdapterContentItem) {
            model.setItemText((AdapterContentItem) selectedItem, text);
        }
    }

    @Override
    public void setColor(@ColorInt int color) {
        if (view == null) {
            return;
        }
        // The keyboard is shown and then hidden before the color is applied. This order is the
        // reverse of the one used in setText.
        view.showKeyboard();
        view.hideKeyboard();
        view.setStyleBoxSelectedColor(color);
        applyColor(color, true);
        model.setColor(color);

        final AnnotationItem selectedItem = model.getSelectedItem();
        if (selectedItem instanceof AdapterContentItem) {
            model.setItemColor((AdapterContentItem) selectedItem, color);
        }
    }

    @Override
    public void setItemFlag(@NonNull AnnotationItem item, @NonNull ItemFlag flag) {
        if (flag == ItemFlag.DELETE) {
            if (model.isItemSelected(item)) {
                if (view != null) {
                    view.removeContentCard(item);
                }
            }
        } else if (flag == ItemFlag.SHARE) {
            if (view != null) {
                String author = item.getAuthor();
                // A null author is replaced by an empty string, so showMessage never receives
                // null.
                if (author == null) {
                    author = "";
                }
                view.showMessage(author);
            }
        } else if (flag == ItemFlag.SET_STATUS) {
            if (view != null) {
                view.showItem(item);
            }
        }
    }

    @Override
    public void addItem(@NonNull AnnotationItem item) {
        // An item with replies is marked unselected, and one without replies is marked selected.
        item.setSelected(!item.hasReplies());
        if (view != null) {
            view.updateContentCard(item, false);
        }
    }

    @Override
    public void setItemText(@NonNull AnnotationItem item, @NonNull String text) {
        // The text is forwarded only for items that report being modified.
        if (item.isModified()) {
            this.model.updateItemText(item, text);
        }
    }

    /**
     * The flags are rebuilt from an empty set on every call, so earlier flags never carry over.
     * Each condition is checked against the model independently.
     */
    private void computeActions(@NonNull AnnotationItem item) {
        final Set<ItemFlag> actions = new HashSet<>();
        if (model.isNew()) {
            actions.add(ItemFlag.SHARE);
        }
        if (item.isDeletable()) {
            actions.add(ItemFlag.DELETE);
        }
        if (model.isItemVisible(item)) {
            actions.add(ItemFlag.SET_STATUS);
        }
        item.setStates(actions);
    }

    /**
     * A false condition yields an empty picker list rather than null, so the view always receives
     * a list.
     */
    private static void applyModelToView(@NonNull NotePresenter model, @NonNull NoteEditorView view) {
        view.setActionVisible(ToolbarAction.DELETE, model.canUndo());
        view.setAddNewReplyBoxDisplayed(model.isEditing());
        view.setStyleBoxDisplayed(model.isEditable());
        view.setStyleBoxPickerColors(
                model.hasUnsavedChanges() ? model.getColors() : new ArrayList<>());
        view.setStyleBoxPickerIcons(
                model.isReadOnly() ? model.getTags() : new ArrayList<>());
    }

    private void computeActionsForAll(List<AnnotationItem> items) {
        for (AnnotationItem item : items) {
            computeActions(item);
        }
    }

    private void applyColor(@ColorInt int color, boolean animate) {
        if (view != null) {
            // The animated color is the base color lightened by a factor of 0.2f. The foreground
            // color is picked to contrast with the unlightened base color.
            view.animateToolbarColor(ColorHelper.lighten(color, 0.2f), animate);
            view.setToolbarColor(color, animate);
            view.setToolbarForegroundColor(ColorHelper.getContrastingTextColor(color));
            view.setStatusBarColor(color);
        }
    }

    @Override
    public void reset() {
        if (this.view != null) {
            this.view.refreshItems();
        }
    }

    @Override
    public void onNoteOpened(@NonNull NotePresenter model) {
        if (this.view != null) {
            applyModelToView(model, view);
        }
    }

    @Override
    public void onNoteClosed(@NonNull NotePresenter model) {

    }
}
