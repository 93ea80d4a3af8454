package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

/**
 * Binds the controls container layout, which holds the loader, the thumbnail, the duration badge
 * and the skin slot. Here duration is a FrameLayout and its text is the separate durationLabel.
 */
public final class McdpgControlsContainerAmaliaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout duration;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final ProgressBar loaderProgressBar;

  @NonNull
  public final ConstraintLayout skinContainer;

  @NonNull
  public final ImageView thumbnail;

  public McdpgControlsContainerAmaliaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout duration, @NonNull TextView durationLabel,
      @NonNull FrameLayout loaderContainer, @NonNull ProgressBar loaderProgressBar,
      @NonNull ConstraintLayout skinContainer, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.loaderContainer = loaderContainer;
    this.loaderProgressBar = loaderProgressBar;
    this.skinContainer = skinContainer;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgControlsContainerAmaliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.mcdpg_controls_container_amalia, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgControlsContainerAmaliaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.duration;
      FrameLayout duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.loader_container;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.loader_progress_bar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.skin_container;
      ConstraintLayout skinContainer = ViewBindings.findChildViewById(rootView, id);
      if (skinContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new McdpgControlsContainerAmaliaBinding((ConstraintLayout) rootView, duration,
          durationLabel, loaderContainer, loaderProgressBar, skinContainer, thumbnail);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
