package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.garnolin.mcdpg.amalia.common.view.seekbar.AmaliaSeekbar;
import nl.garnolin.mcdpg.amalia.video.ui.R;

/**
 * Holds typed references to every required view in the default controls skin layout. Instances
 * come from inflate or bind, and bind guarantees that every field below is non-null.
 */
public final class McdpgContentControlsSkinDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final View hotspot;

  @NonNull
  public final LinearLayout liveContainer;

  @NonNull
  public final TextView liveIndicatorText;

  @NonNull
  public final FloatingActionButton playPause;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressionSeperator;

  @NonNull
  public final FloatingActionButton replay;

  @NonNull
  public final AmaliaSeekbar seekbar;

  @NonNull
  public final View shader;

  @NonNull
  public final ImageView toggleMute;

  @NonNull
  public final ImageView toggleQuality;

  @NonNull
  public final ImageView toggleSubtitles;

  @NonNull
  public final FrameLayout unmuteAlt;

  @NonNull
  public final TextView unmuteText;

  /**
   * Stores the given views as they are, with no checks. Callers other than bind must make sure
   * each view really belongs to rootView.
   */
  public McdpgContentControlsSkinDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlsContainer, @NonNull TextView duration,
      @NonNull ImageView fullscreen, @NonNull View hotspot, @NonNull LinearLayout liveContainer,
      @NonNull TextView liveIndicatorText, @NonNull FloatingActionButton playPause,
      @NonNull TextView progress, @NonNull LinearLayout progressContainer,
      @NonNull TextView progressionSeperator, @NonNull FloatingActionButton replay,
      @NonNull AmaliaSeekbar seekbar, @NonNull View shader, @NonNull ImageView toggleMute,
      @NonNull ImageView toggleQuality, @NonNull ImageView toggleSubtitles,
      @NonNull FrameLayout unmuteAlt, @NonNull TextView unmuteText) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.duration = duration;
    this.fullscreen = fullscreen;
    this.hotspot = hotspot;
    this.liveContainer = liveContainer;
    this.liveIndicatorText = liveIndicatorText;
    this.playPause = playPause;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressionSeperator = progressionSeperator;
    this.replay = replay;
    this.seekbar = seekbar;
    this.shader = shader;
    this.toggleMute = toggleMute;
    this.toggleQuality = toggleQuality;
    this.toggleSubtitles = toggleSubtitles;
    this.unmuteAlt = unmuteAlt;
    this.unmuteText = unmuteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgContentControlsSkinDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so it always comes back as the layout root
    // itself. The parent is still passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.mcdpg_content_controls_skin_default, parent, false);
    // When attachToParent is true, parent must be non-null even though it is marked Nullable.
    // Otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgContentControlsSkinDefaultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup that fails breaks out of this block to the shared error path below. Only the
    // final return leaves the block normally.
    missingId: {
      id = R.id.controls_container;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.hotspot;
      View hotspot = ViewBindings.findChildViewById(rootView, id);
      if (hotspot == null) {
        break missingId;
      }

      id = R.id.live_container;
      LinearLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.live_indicator_text;
      TextView liveIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorText == null) {
        break missingId;
      }

      id = R.id.play_pause;
      FloatingActionButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progression_seperator;
      TextView progressionSeperator = ViewBindings.findChildViewById(rootView, id);
      if (progressionSeperator == null) {
        break missingId;
      }

      id = R.id.replay;
      FloatingActionButton replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AmaliaSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.shader;
      View shader = ViewBindings.findChildViewById(rootView, id);
      if (shader == null) {
        break missingId;
      }

      id = R.id.toggle_mute;
      ImageView toggleMute = ViewBindings.findChildViewById(rootView, id);
      if (toggleMute == null) {
        break missingId;
      }

      id = R.id.toggle_quality;
      ImageView toggleQuality = ViewBindings.findChildViewById(rootView, id);
      if (toggleQuality == null) {
        break missingId;
      }

      id = R.id.toggle_subtitles;
      ImageView toggleSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (toggleSubtitles == null) {
        break missingId;
      }

      id = R.id.unmute_alt;
      FrameLayout unmuteAlt = ViewBindings.findChildViewById(rootView, id);
      if (unmuteAlt == null) {
        break missingId;
      }

      id = R.id.unmute_text;
      TextView unmuteText = ViewBindings.findChildViewById(rootView, id);
      if (unmuteText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException. That can
      // happen even when all the children were found.
      return new McdpgContentControlsSkinDefaultBinding((ConstraintLayout) rootView,
          controlsContainer, duration, fullscreen, hotspot, liveContainer, liveIndicatorText,
          playPause, progress, progressContainer, progressionSeperator, replay, seekbar, shader,
          toggleMute, toggleQuality, toggleSubtitles, unmuteAlt, unmuteText);
    }
    // Turns the numeric id of the failing lookup back into its resource name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that is missing any one of these ids fails here at bind time, rather than leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
