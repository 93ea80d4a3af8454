package com.pspdfkit.internal.annotations.note.adapter.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.pspdfkit.R;
import com.pspdfkit.internal.annotations.note.adapter.BaseNoteViewHolder;
import com.pspdfkit.internal.annotations.note.mvp.NoteView;
import com.pspdfkit.internal.annotations.note.mvp.item.ExpandableItem;
import com.pspdfkit.internal.annotations.note.ui.NoteEditorStyleBoxDetailsView;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;

public class NoteStyleBoxViewHolder extends BaseNoteViewHolder<ExpandableItem> {

    @NonNull
    private final LinearLayout cardLayout;

    @NonNull
    private final View headerView;

    @NonNull
    private final LinearLayout detailViewRoot;

    @NonNull
    private final NoteEditorStyleBoxDetailsView detailsView;

    @NonNull
    private final ImageView previewImage;

    @NonNull
    private final TextView currentStyleText;

    @NonNull
    private final ImageView chevronImage;

    public NoteStyleBoxViewHolder(@NonNull final View itemView) {
        super(itemView);
        cardLayout = itemView.findViewById(R.id.pspdf__style_box_card);
        headerView = itemView.findViewById(R.id.pspdf__note_item_style_box_header);
        detailViewRoot = itemView.findViewById(R.id.pspdf__note_item_style_box_detail_view_root);
        previewImage = itemView.findViewById(R.id.pspdf__note_item_style_box_preview_image);
        currentStyleText = itemView.findViewById(R.id.pspdf__note_item_style_box_current_style);
        chevronImage = itemView.findViewById(R.id.pspdf__note_item_style_box_chevron);
        detailsView = itemView.findViewById(R.id.pspdf__note_item_style_box_details);
    }

    @Override
    public void bind(@NonNull final ExpandableItem item, @Nullable final NoteView adapterCallbacks) {
        // Set on every bind so that the click always reaches the callbacks of the current bind.
        // With null callbacks the click does nothing.
        headerView.setOnClickListener(view -> {
            if (adapterCallbacks != null) {
                adapterCallbacks.onStyleBoxHeaderClicked();
            }
        });

        final String selectedIcon = item.getSelectedIconName();
        // With no selected icon, or when the drawable or the colour is missing, the preview keeps
        // whatever image and background it already had.
        if (selectedIcon != null) {
            final Context context = previewImage.getContext();
            final Drawable drawable =
                ViewUtils.loadWrappedDrawable(context, AnnotationUtils.getNoteIconDrawableRes(selectedIcon));

            final Integer iconColor = item.getIconColor();

            if (drawable != null && iconColor != null) {
                // A solid drawable of the new colour. It is passed as the starting background for
                // the crossfade below.
                final Drawable oldDrawable = new ColorDrawable(iconColor);

                // The tint colour is composited over the icon colour, and SRC_ATOP keeps the
                // icon's alpha, so only the opaque pixels of the icon are recoloured.
                drawable.setColorFilter(
                    ColorUtils.compositeColors(
                        ContextCompat.getColor(context, R.color.pspdf__note_editor_style_box_icon_tint), iconColor), PorterDuff.Mode.SRC_ATOP);

                previewImage.setImageDrawable(drawable);
                previewImage.setContentDescription(
                    LocalizationUtils.getString(context, AnnotationUtils.getNoteIconNameRes(selectedIcon)));
                // A 300 ms crossfade of the preview background.
                ViewUtils.crossfadeBackground(previewImage, oldDrawable, 300);
            }
        }

        // Update current style text.
        currentStyleText.setText(item.getCurrentStyleText());

        // Rebuild the style options and set up the callbacks.
        detailsView.removeAllViews();
        // The options are rebuilt from scratch on each bind, after the old views have been
        // removed, so entries from a recycled item cannot pile up.
        detailsView.populate(item.getColorOptions(), item.getIconOptions());
        detailsView.setAdapterCallbacks(adapterCallbacks);
        // Marks the selected icon among the options that were just populated, which is why it must
        // come after populate().
        detailsView.setSelectedIconItem(selectedIcon);

        // Update chevron direction (arrow facing up or down) to match expanded state.
        ViewCompat.animate(chevronImage).rotation(item.isExpanded() ? 180.f : 0.f);

        // Animate the expanding or collapsing of the details.
        TransitionManager.beginDelayedTransition(cardLayout);

        if (item.isExpanded()) {
            detailViewRoot.setVisibility(View.VISIBLE);
        } else {
            detailViewRoot.setVisibility(View.GONE);
        }
    }
}
