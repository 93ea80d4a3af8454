package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;
import nl.garnolin.mcdpg.amalia.video.ui.view.clickout.ClickoutView;
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.ControlsContainer;
import nl.garnolin.mcdpg.amalia.video.ui.view.error.ErrorView;
import nl.garnolin.mcdpg.amalia.video.ui.view.idle.IdleView;
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationsView;
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView;

/**
 * Binds the top-level container that holds the video, ad, controls and overlay views. Every field
 * is non-null once bind returns.
 */
public final class McdpgControlledVideoviewContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adVideoViewContainer;

  @NonNull
  public final ClickoutView clickout;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ControlsContainer controls;

  @NonNull
  public final IdleView idleView;

  @NonNull
  public final ErrorView mcdpgErrorView;

  @NonNull
  public final RecommendationsView recos;

  @NonNull
  public final SubtitleView subtitles;

  @NonNull
  public final VideoView videoview;

  public McdpgControlledVideoviewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adVideoViewContainer, @NonNull ClickoutView clickout,
      @NonNull ConstraintLayout constraintContainer, @NonNull ControlsContainer controls,
      @NonNull IdleView idleView, @NonNull ErrorView mcdpgErrorView,
      @NonNull RecommendationsView recos, @NonNull SubtitleView subtitles,
      @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.adVideoViewContainer = adVideoViewContainer;
    this.clickout = clickout;
    this.constraintContainer = constraintContainer;
    this.controls = controls;
    this.idleView = idleView;
    this.mcdpgErrorView = mcdpgErrorView;
    this.recos = recos;
    this.subtitles = subtitles;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgControlledVideoviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root itself is returned and passed to bind.
    View root = inflater.inflate(R.layout.mcdpg_controlled_videoview_container, parent, false);
    // parent must be non-null here even though it is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgControlledVideoviewContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_video_view_container;
      FrameLayout adVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.clickout;
      ClickoutView clickout = ViewBindings.findChildViewById(rootView, id);
      if (clickout == null) {
        break missingId;
      }

      // constraintContainer is the root view itself and not a looked-up child, so it can never be
      // missing. It is the same object as rootView.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.controls;
      ControlsContainer controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.idle_view;
      IdleView idleView = ViewBindings.findChildViewById(rootView, id);
      if (idleView == null) {
        break missingId;
      }

      id = R.id.mcdpg_error_view;
      ErrorView mcdpgErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mcdpgErrorView == null) {
        break missingId;
      }

      id = R.id.recos;
      RecommendationsView recos = ViewBindings.findChildViewById(rootView, id);
      if (recos == null) {
        break missingId;
      }

      id = R.id.subtitles;
      SubtitleView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The cast on rootView was already made above, so any root-type mismatch has thrown a
      // ClassCastException before this point.
      return new McdpgControlledVideoviewContainerBinding((ConstraintLayout) rootView,
          adVideoViewContainer, clickout, constraintContainer, controls, idleView, mcdpgErrorView,
          recos, subtitles, videoview);
    }
    // Names the id that could not be found, so a layout missing, for example, the subtitles view
    // fails with a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
