package com.pspdfkit.internal.annotations.note.adapter.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.internal.annotations.note.adapter.BaseNoteViewHolder;
import com.pspdfkit.internal.annotations.note.mvp.NoteView;
import com.pspdfkit.internal.annotations.note.mvp.NoteContentView;
import com.pspdfkit.internal.annotations.note.mvp.item.AnnotationItem;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.KeyboardUtils;
import com.pspdfkit.internal.utilities.LocalizationUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** View holder for displaying note editor items. */
public class NoteEditorItemViewHolder
    extends BaseNoteViewHolder<AnnotationItem> {

  /** Shows the name of the note author. */
  @NonNull private final TextView authorNameText;

  /** Shows the creation date of the note. */
  @NonNull private final TextView createdDateText;

  /** Displays options available for a given note. */
  @NonNull private final ImageView optionsButton;

  /** Edits annotation contents. */
  @NonNull private final EditText contentEditor;

  /** Save / cancel buttons. */
  @NonNull private final LinearLayout explicitEditingControls;

  /** Button used to cancel editing. */
  @NonNull private final Button cancelButton;

  /** Button used to save edits. */
  @NonNull private final Button saveButton;

  /** Layout containing all reviews. */
  @NonNull private final LinearLayout reviewsLayout;

  /** The layout encapsulating the icons. */
  @NonNull private final LinearLayout reviewStateListLayout;

  /** The layout encapsulating the status summary for each review status. */
  @NonNull private final LinearLayout statusDetailsLayout;

  /** The view that shows the accepted status count. */
  @NonNull private final TextView acceptedStatusText;

  /** The view that shows the completed status count. */
  @NonNull private final TextView completedStatusText;

  /** The view that shows the cancelled status count. */
  @NonNull private final TextView cancelledStatusText;

  /** The view that shows the rejected status count. */
  @NonNull private final TextView rejectedStatusText;

  /** The label of the accepted authors list. */
  @NonNull private final TextView acceptedAuthorsLabel;

  /** The label of the completed authors list. */
  @NonNull private final TextView completedAuthorsLabel;

  /** The label of the cancelled authors list. */
  @NonNull private final TextView cancelledAuthorsLabel;

  /** The label of the rejected authors list. */
  @NonNull private final TextView rejectedAuthorsLabel;

  /** The text view showing the accepted authors list. */
  @NonNull private final TextView acceptedAuthorsText;

  /** The text view showing the completed authors list. */
  @NonNull private final TextView completedAuthorsText;

  /** The text view showing the cancelled authors list. */
  @NonNull private final TextView cancelledAuthorsText;

  /** The text view showing the rejected authors list. */
  @NonNull private final TextView rejectedAuthorsText;

  /** A view that simulates bottom padding of the item. */
  @NonNull private final View bottomPaddingView;

  /** Flag determining if the content edit text should be focused or not. */
  private boolean shouldRequestFocus = false;

  /** The text watcher currently attached to the content editor, if any. */
  @Nullable private TextWatcher contentWatcher;

  public NoteEditorItemViewHolder(@NonNull View itemView) {
    super(itemView);

    authorNameText = itemView.findViewById(R.id.pspdf__note_editor_item_author_name);
    createdDateText = itemView.findViewById(R.id.pspdf__note_editor_item_created_date);
    optionsButton = itemView.findViewById(R.id.pspdf__note_editor_item_options_item);
    contentEditor = itemView.findViewById(R.id.pspdf__note_editor_item_content);
    explicitEditingControls =
        itemView.findViewById(R.id.pspdf__note_item_explicit_editing_controls_layout);
    cancelButton = itemView.findViewById(R.id.pspdf__note_editor_item_cancel_button);
    saveButton = itemView.findViewById(R.id.pspdf__note_editor_item_save_button);
    reviewsLayout = itemView.findViewById(R.id.pspdf__note_item_reviews_layout);
    reviewStateListLayout =
        itemView.findViewById(R.id.pspdf__note_item_review_state_list_layout);
    statusDetailsLayout = itemView.findViewById(R.id.pspdf__note_item_status_details);
    acceptedStatusText = itemView.findViewById(R.id.pspdf__note_status_accepted_text_view);
    completedStatusText = itemView.findViewById(R.id.pspdf__note_status_completed_text_view);
    cancelledStatusText = itemView.findViewById(R.id.pspdf__note_status_cancelled_text_view);
    rejectedStatusText = itemView.findViewById(R.id.pspdf__note_status_rejected_text_view);
    acceptedAuthorsLabel = itemView.findViewById(R.id.pspdf__accepted_authors_label);
    completedAuthorsLabel = itemView.findViewById(R.id.pspdf__completed_authors_label);
    cancelledAuthorsLabel = itemView.findViewById(R.id.pspdf__cancelled_authors_label);
    rejectedAuthorsLabel = itemView.findViewById(R.id.pspdf__rejected_authors_label);
    acceptedAuthorsText = itemView.findViewById(R.id.pspdf__accepted_authors_text_box);
    completedAuthorsText = itemView.findViewById(R.id.pspdf__completed_authors_text_box);
    cancelledAuthorsText = itemView.findViewById(R.id.pspdf__cancelled_authors_text_box);
    rejectedAuthorsText = itemView.findViewById(R.id.pspdf__rejected_authors_text_box);
    bottomPaddingView = itemView.findViewById(R.id.pspdf__note_item_bottom_padding);
  }

  /**
   * Binds a note event card to a view holder.
   *
   * @param item The note event card to display.
   * @param adapterCallbacks The callbacks used by the note event card.
   * @param shouldRequestFocus If true, editor will be focused immediately after being bound to the
   *     item, otherwise, it will not be focused.
   */
  public void bindWithFocus(
      @NonNull AnnotationItem item,
      @Nullable NoteView adapterCallbacks,
      boolean shouldRequestFocus) {
    // Stored before binding because bind() reads it, and bind() resets it once the focus request
    // has been made, so the focus applies to this bind only.
    this.shouldRequestFocus = shouldRequestFocus;
    bind(item, adapterCallbacks);
  }

  @Override
  public void bind(@NonNull AnnotationItem item, @Nullable NoteView adapterCallbacks) {
    // A non-editable item keeps its text visible but cannot be typed into; the focus request
    // further down is also skipped for it.
    contentEditor.setEnabled(item.isEditable());
    contentEditor.setHint(
        LocalizationUtils.getString(contentEditor.getContext(), R.string.pspdf__hint_add_your_comment));
    // Detaches the watcher of a previously bound item before any text is set.
    if (contentWatcher != null) {
      contentEditor.removeTextChangedListener(contentWatcher);
      contentWatcher = null;
    }

    // Cleared on every bind so that a recycled holder never keeps a review-status click handler
    // from a previous item; it is set again only when a review summary exists.
    reviewStateListLayout.setOnClickListener(null);

    // The new-reply row shows only the empty editor. Every header, review and editing control is
    // hidden, and the method returns before any listener for content or save is set.
    if (item.isNewReplyItem()) {
      explicitEditingControls.setVisibility(View.GONE);
      authorNameText.setVisibility(View.GONE);
      reviewsLayout.setVisibility(View.GONE);
      optionsButton.setVisibility(View.GONE);
      createdDateText.setVisibility(View.GONE);
      bottomPaddingView.setVisibility(View.VISIBLE);
      contentEditor.setText("");

      // While the callbacks report that reply focus is blocked, any focus the reply editor gains
      // is dropped at once. With no callbacks, focus is never blocked.
      contentEditor.setOnFocusChangeListener(
          (view, hasFocus) -> {
            if (adapterCallbacks != null && hasFocus && adapterCallbacks.shouldBlockReplyFocus()) {
              contentEditor.clearFocus();
            }
          });
      return;
    } else {
      authorNameText.setVisibility(View.VISIBLE);
    }
    authorNameText.setText(item.getAuthorName());
    createdDateText.setVisibility(View.VISIBLE);
    createdDateText.setText(item.getCreatedDate());
    // Sets up the options button and its popup. This runs only for non-reply items, after the
    // header views are shown.
    if (adapterCallbacks != null) {
      b(item, adapterCallbacks);
    } else {
      optionsButton.setVisibility(View.GONE);
    }
    // Content and text change watcher.
    @NonNull String content = item.getContent();
    contentEditor.setText(content);
    // Removes the reply-only focus listener that a recycled holder may still carry from a
    // new-reply bind.
    contentEditor.setOnFocusChangeListener(null);
    // Each change to the text is pushed to the callbacks. The save button is toggled only when the
    // text moves between empty and non-empty.
    contentWatcher =
        new NoteContentTextWatcher(
            item, adapterCallbacks, isEmpty -> saveButton.setEnabled(!isEmpty));
    contentEditor.addTextChangedListener(contentWatcher);
    if (shouldRequestFocus) {
      if (item.isEditable()) {
        // Posted so that focus and the keyboard are requested after the view has been laid out,
        // not during the bind pass.
        contentEditor.post(
            () -> {
              contentEditor.requestFocus();
              KeyboardUtils.showKeyboard(contentEditor);
            });
      }
      // Reset even when the item is not editable, so a later plain bind() never requests focus.
      shouldRequestFocus = false;
    }
    // Sets the initial state of the save button. After this the watcher only updates it when the
    // empty state changes.
    saveButton.setEnabled(!TextUtils.isEmpty(content));

    // Hide explicit editing controls when input is implicit.
    explicitEditingControls.setVisibility(item.showsExplicitEditingControls() ? View.VISIBLE : View.GONE);
    // The padding view takes the place of the editing controls, so exactly one of the two is
    // visible.
    bottomPaddingView.setVisibility(item.showsExplicitEditingControls() ? View.GONE : View.VISIBLE);
    if (adapterCallbacks != null) {
      saveButton.setOnClickListener(
          view -> {
            adapterCallbacks.onSaveClicked();
            // After editing is complete, remove focus from the editor.
            contentEditor.clearFocus();
          });

      cancelButton.setOnClickListener(
          view -> {
            adapterCallbacks.onCancelClicked();

            // After cancellation is complete, remove focus from the editor.
            contentEditor.clearFocus();
          });
    }
    // Set up reviews section of the Note annotation.
    @Nullable AnnotationReviewSummary annotationReviewSummary = item.getReviewSummary();
    if (annotationReviewSummary == null) {
      reviewsLayout.setVisibility(View.GONE);
    } else {
      // Every status count, label and name list starts hidden and unselected. The blocks below
      // show only the states that have at least one name, so nothing from a recycled item is left
      // on screen.
      acceptedStatusText.setVisibility(View.GONE);
      completedStatusText.setVisibility(View.GONE);
      cancelledStatusText.setVisibility(View.GONE);
      rejectedStatusText.setVisibility(View.GONE);
      acceptedStatusText.setSelected(false);
      completedStatusText.setSelected(false);
      cancelledStatusText.setSelected(false);
      rejectedStatusText.setSelected(false);
      acceptedAuthorsLabel.setVisibility(View.GONE);
      completedAuthorsLabel.setVisibility(View.GONE);
      cancelledAuthorsLabel.setVisibility(View.GONE);
      rejectedAuthorsLabel.setVisibility(View.GONE);
      acceptedAuthorsText.setVisibility(View.GONE);
      completedAuthorsText.setVisibility(View.GONE);
      cancelledAuthorsText.setVisibility(View.GONE);
      rejectedAuthorsText.setVisibility(View.GONE);

      reviewsLayout.setVisibility(View.VISIBLE);

      // The review status row opens the review status handling for this item.
      reviewStateListLayout.setClickable(true);
      reviewStateListLayout.setOnClickListener(
          v -> {
            if (adapterCallbacks != null) {
              adapterCallbacks.onReviewStatusClicked(item);
            }
          });
      Map<AuthorState, List<String>> reviewNames = annotationReviewSummary.getReviewNames();
      // With no entries, or with only AuthorState.NONE entries, there are no real reviews, so the
      // section shown just above is hidden again.
      boolean hasNoReviews =
          reviewNames.isEmpty()
              || reviewNames.size() == 1 && reviewNames.containsKey(AuthorState.NONE);
      reviewsLayout.setVisibility(hasNoReviews ? View.GONE : View.VISIBLE);

      // The same pattern repeats for ACCEPTED, COMPLETED, CANCELLED and REJECTED. A state is shown
      // only when it has names. Its count is the number of names, and it is marked selected when
      // it matches the current user's state.
      AuthorState stateToCheck = AuthorState.ACCEPTED;
      List<String> names = reviewNames.get(stateToCheck);
      if (names != null && !names.isEmpty()) {
        acceptedStatusText.setVisibility(View.VISIBLE);
        acceptedStatusText.setText(Integer.toString(names.size()));
        acceptedStatusText.setSelected(
            annotationReviewSummary.getCurrentUserState() == stateToCheck);
        acceptedAuthorsText.setVisibility(View.VISIBLE);
        acceptedAuthorsText.setText(joinNames(names));
        acceptedAuthorsLabel.setVisibility(View.VISIBLE);
      }

      stateToCheck = AuthorState.COMPLETED;
      names = reviewNames.get(stateToCheck);
      if (names != null && !names.isEmpty()) {
        completedStatusText.setVisibility(View.VISIBLE);
        completedStatusText.setText(Integer.toString(names.size()));
        completedStatusText.setSelected(
            annotationReviewSummary.getCurrentUserState() == stateToCheck);
        completedAuthorsText.setVisibility(View.VISIBLE);
        completedAuthorsText.setText(joinNames(names));
        completedAuthorsLabel.setVisibility(View.VISIBLE);
      }

      stateToCheck = AuthorState.CANCELLED;
      names = reviewNames.get(stateToCheck);
      if (names != null && !names.isEmpty()) {
        cancelledStatusText.setVisibility(View.VISIBLE);
        cancelledStatusText.setText(Integer.toString(names.size()));
        cancelledStatusText.setSelected(
            annotationReviewSummary.getCurrentUserState() == stateToCheck);
        cancelledAuthorsText.setVisibility(View.VISIBLE);
        cancelledAuthorsText.setText(joinNames(names));
        cancelledAuthorsLabel.setVisibility(View.VISIBLE);
      }

      stateToCheck = AuthorState.REJECTED;
      names = reviewNames.get(stateToCheck);
      if (names != null && !names.isEmpty()) {
        rejectedStatusText.setVisibility(View.VISIBLE);
        rejectedStatusText.setText(Integer.toString(names.size()));
        rejectedStatusText.setSelected(
            annotationReviewSummary.getCurrentUserState() == stateToCheck);
        rejectedAuthorsText.setVisibility(View.VISIBLE);
        rejectedAuthorsText.setText(joinNames(names));
        rejectedAuthorsLabel.setVisibility(View.VISIBLE);
      }

      // Whether the per-state author lists are visible is controlled by the item. The counts above
      // are shown either way.
      statusDetailsLayout.setVisibility(item.isStatusDetailsVisible() ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Shows the options button only when the item has flags. Each flag reveals its entry in the
   * popup menu, and the other entries keep the visibility the menu resource gives them.
   */
  private void b(
      @NonNull AnnotationItem contentCard,
      @NonNull NoteView adapterCallbacks) {
    // bind() calls this only with callbacks; it hides the options button when there are none.
    Preconditions.requireArgumentNotNull(contentCard, "contentCard");
    Preconditions.requireArgumentNotNull(adapterCallbacks, "adapterCallbacks");
    Set<NoteContentView.ItemFlag> flags = contentCard.getItemFlags();
    if (flags.isEmpty()) {
      optionsButton.setVisibility(View.GONE);
    } else {
      optionsButton.setVisibility(View.VISIBLE);
      optionsButton.setOnClickListener(
          v -> {
            // A new popup is inflated on every click, so the visible entries always match the
            // flags captured at bind time.
            final PopupMenu popupMenu = new PopupMenu(itemView.getContext(), optionsButton);
            popupMenu
                .getMenuInflater()
                .inflate(R.menu.pspdf__menu_note_annotation_editor_options, popupMenu.getMenu());
            for (NoteContentView.ItemFlag flag : flags) {
              @Nullable MenuItem menuItem = popupMenu.getMenu().findItem(flag.getMenuItemId());
              if (menuItem != null) {
                menuItem.setVisible(true);
              }
            }
            popupMenu.setOnMenuItemClickListener(
                item -> {
                  // No matter what option of custom menu is selected, that drop down will be
                  // closed. In that case, keyboard should also be closed.
                  contentEditor.clearFocus();
                  KeyboardUtils.hideKeyboard(contentEditor);

                  if (adapterCallbacks == null) {
                    return false;
                  }

                  // Delete and set-status consume the click. Share reports the option but falls
                  // through and returns false.
                  if (item.getItemId() == R.id.pspdf__note_editor_option_delete_reply) {
                    adapterCallbacks.onItemOptionSelected(contentCard, NoteContentView.ItemFlag.DELETE);
                    return true;
                  } else if (item.getItemId() == R.id.pspdf__note_editor_option_set_reply_status) {
                    adapterCallbacks.onItemOptionSelected(contentCard, NoteContentView.ItemFlag.SET_STATUS);
                    return true;
                  } else if (item.getItemId() == R.id.pspdf__note_editor_option_share) {
                    adapterCallbacks.onItemOptionSelected(contentCard, NoteContentView.ItemFlag.SHARE);
                  }
                  return false;
                });
            popupMenu.show();
          });
    }
  }

  /** Clears focus and closes soft keyboard. */
  public void releaseFocus() {
    contentEditor.clearFocus();
    KeyboardUtils.hideKeyboard(contentEditor);
  }

  /**
   * Joins names with ", " and no trailing separator. For example, ["Ann", "Bo"] gives "Ann, Bo".
   * An empty list gives an empty string.
   */
  @NonNull
  private String joinNames(@NonNull final List<String> names) {
    final StringBuilder result = new StringBuilder();
    for (int i = 0; i < names.size(); ++i) {
      result.append(names.get(i));
      if (i < names.size() - 1) {
        result.append(", ");
      }
    }
    return result.toString();
  }

  /**
   * Reports every text change to the callbacks, and reports the empty state only when it flips.
   */
  public static class NoteContentTextWatcher implements TextWatcher {

    /** The card that we are attached to. */
    @NonNull AnnotationItem item;

    /** Callbacks we're using to propagate updated card data, if any. */
    @Nullable NoteView callbacks;

    /** Called when the empty state of the content changes. */
    public interface OnEmptyChangedListener {
      void onEmptyStateChanged(boolean isEmpty);
    }

    @NonNull private final OnEmptyChangedListener emptyListener;
    /**
     * Holds whether the text was empty just before the current change. It is captured in
     * beforeTextChanged and compared in onTextChanged.
     */
    private boolean wasEmpty;

    public NoteContentTextWatcher(
        @NonNull AnnotationItem item,
        @Nullable NoteView callbacks,
        @NonNull OnEmptyChangedListener emptyListener) {
      this.item = item;
      this.callbacks = callbacks;
      this.emptyListener = emptyListener;
      // Starts as false, but beforeTextChanged always overwrites it before the first comparison.
      wasEmpty = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      wasEmpty = TextUtils.isEmpty(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      final String text = s.toString();
      if (callbacks != null) {
        callbacks.setItemText(item, text);
      }
      final boolean isEmpty = TextUtils.isEmpty(text);
      // Only transitions are reported. For example, typing "a" into an empty field reports false
      // once, and typing "b" after it reports nothing.
      if (isEmpty != wasEmpty) {
        emptyListener.onEmptyStateChanged(isEmpty);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {}
  }
}
