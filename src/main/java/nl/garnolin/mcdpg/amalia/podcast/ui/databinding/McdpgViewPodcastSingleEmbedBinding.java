package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.garnolin.mcdpg.amalia.common.view.morphingbutton.MorphingButton;
import nl.garnolin.mcdpg.amalia.common.view.seekbar.AmaliaSeekbar;
import nl.garnolin.mcdpg.amalia.podcast.ui.R;

/**
 * Holds the views of the single-episode embed layout, found once by ID. All fields are non-null:
 * bind builds an instance only when every view, including the live, premium and bookmark views, is
 * present in the layout.
 */
public final class McdpgViewPodcastSingleEmbedBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView bookmarkSeparator;

  @NonNull
  public final TextView bookmarkStatus;

  @NonNull
  public final LinearLayoutCompat bottomInfoBar;

  @NonNull
  public final MorphingButton controlPlayPause;

  @NonNull
  public final TextView controlPositionDuration;

  @NonNull
  public final AmaliaSeekbar controlSeekbar;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final FrameLayout liveIndicator;

  @NonNull
  public final TextView liveIndicatorText;

  @NonNull
  public final FrameLayout loadingForeground;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FrameLayout playPauseIconContainer;

  @NonNull
  public final ImageView premiumIndicator;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView title;

  public McdpgViewPodcastSingleEmbedBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView bookmarkSeparator,
      @NonNull TextView bookmarkStatus, @NonNull LinearLayoutCompat bottomInfoBar,
      @NonNull MorphingButton controlPlayPause, @NonNull TextView controlPositionDuration,
      @NonNull AmaliaSeekbar controlSeekbar, @NonNull ConstraintLayout controlsContainer,
      @NonNull FrameLayout liveIndicator, @NonNull TextView liveIndicatorText,
      @NonNull FrameLayout loadingForeground, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull ImageView pauseIcon, @NonNull ImageView playIcon,
      @NonNull FrameLayout playPauseIconContainer, @NonNull ImageView premiumIndicator,
      @NonNull ImageView stopIcon, @NonNull TextView subtitle, @NonNull ImageView thumbnailImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bookmarkSeparator = bookmarkSeparator;
    this.bookmarkStatus = bookmarkStatus;
    this.bottomInfoBar = bottomInfoBar;
    this.controlPlayPause = controlPlayPause;
    this.controlPositionDuration = controlPositionDuration;
    this.controlSeekbar = controlSeekbar;
    this.controlsContainer = controlsContainer;
    this.liveIndicator = liveIndicator;
    this.liveIndicatorText = liveIndicatorText;
    this.loadingForeground = loadingForeground;
    this.loadingIndicator = loadingIndicator;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.playPauseIconContainer = playPauseIconContainer;
    this.premiumIndicator = premiumIndicator;
    this.stopIcon = stopIcon;
    this.subtitle = subtitle;
    this.thumbnailImage = thumbnailImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgViewPodcastSingleEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself, not the parent, is what bind receives; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mcdpg_view_podcast_single_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgViewPodcastSingleEmbedBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it still holds the ID that was not found.
    int id;
    // A null from any lookup jumps past the constructor to the exception, so no instance is ever
    // partly bound.
    missingId: {
      id = R.id.background_image;
      // The search includes rootView and all its descendants; a match of the wrong type fails when
      // it is assigned instead of being treated as missing.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bookmark_separator;
      TextView bookmarkSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkSeparator == null) {
        break missingId;
      }

      id = R.id.bookmark_status;
      TextView bookmarkStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkStatus == null) {
        break missingId;
      }

      id = R.id.bottom_info_bar;
      LinearLayoutCompat bottomInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBar == null) {
        break missingId;
      }

      id = R.id.control_play_pause;
      // This layout's button uses the control_play_pause ID, not control_play_pause_retry, so the
      // two embed bindings cannot share one layout.
      MorphingButton controlPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPause == null) {
        break missingId;
      }

      id = R.id.control_position_duration;
      TextView controlPositionDuration = ViewBindings.findChildViewById(rootView, id);
      if (controlPositionDuration == null) {
        break missingId;
      }

      id = R.id.control_seekbar;
      AmaliaSeekbar controlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (controlSeekbar == null) {
        break missingId;
      }

      id = R.id.controls_container;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      FrameLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.live_indicator_text;
      TextView liveIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorText == null) {
        break missingId;
      }

      id = R.id.loading_foreground;
      FrameLayout loadingForeground = ViewBindings.findChildViewById(rootView, id);
      if (loadingForeground == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_pause_icon_container;
      FrameLayout playPauseIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIconContainer == null) {
        break missingId;
      }

      id = R.id.premium_indicator;
      ImageView premiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (premiumIndicator == null) {
        break missingId;
      }

      id = R.id.stop_icon;
      ImageView stopIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopIcon == null) {
        break missingId;
      }

      // The subtitle and title IDs here differ from the subtitle_text and title_text IDs of the
      // playlist embed; renaming either in the layout breaks its binding at this step.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException after all the
      // lookups have succeeded.
      return new McdpgViewPodcastSingleEmbedBinding((CardView) rootView, backgroundImage,
          bookmarkSeparator, bookmarkStatus, bottomInfoBar, controlPlayPause,
          controlPositionDuration, controlSeekbar, controlsContainer, liveIndicator,
          liveIndicatorText, loadingForeground, loadingIndicator, pauseIcon, playIcon,
          playPauseIconContainer, premiumIndicator, stopIcon, subtitle, thumbnailImage, title);
    }
    // Resolves the ID to its resource name for the message; this call throws if the ID is not part
    // of the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view only; later views are never checked, so fixing one entry can
    // reveal the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
