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

import nl.garnolin.mcdpg.amalia.common.view.seekbar.AmaliaSeekbar;
import nl.garnolin.mcdpg.amalia.video.ui.R;

/**
 * Holds typed references to every required view in this skin's controls layout. Compared with the
 * default skin, playPause and replay are FrameLayouts here, not FloatingActionButtons, so the two
 * bindings cannot be swapped for one another.
 */
public final class McdpgContentControlsSkinZiggoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bigPlayButton;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final View hotspot;

  @NonNull
  public final FrameLayout playPause;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressionSeperator;

  @NonNull
  public final FrameLayout replay;

  @NonNull
  public final FrameLayout replayContainer;

  @NonNull
  public final View replayShader;

  @NonNull
  public final ImageView rewind;

  @NonNull
  public final AmaliaSeekbar seekbar;

  @NonNull
  public final View shader;

  @NonNull
  public final ImageView toggleMute;

  public McdpgContentControlsSkinZiggoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bigPlayButton, @NonNull ConstraintLayout controlsContainer,
      @NonNull TextView duration, @NonNull ImageView fullscreen, @NonNull View hotspot,
      @NonNull FrameLayout playPause, @NonNull ImageView playPauseIcon, @NonNull TextView progress,
      @NonNull LinearLayout progressContainer, @NonNull TextView progressionSeperator,
      @NonNull FrameLayout replay, @NonNull FrameLayout replayContainer,
      @NonNull View replayShader, @NonNull ImageView rewind, @NonNull AmaliaSeekbar seekbar,
      @NonNull View shader, @NonNull ImageView toggleMute) {
    this.rootView = rootView;
    this.bigPlayButton = bigPlayButton;
    this.controlsContainer = controlsContainer;
    this.duration = duration;
    this.fullscreen = fullscreen;
    this.hotspot = hotspot;
    this.playPause = playPause;
    this.playPauseIcon = playPauseIcon;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressionSeperator = progressionSeperator;
    this.replay = replay;
    this.replayContainer = replayContainer;
    this.replayShader = replayShader;
    this.rewind = rewind;
    this.seekbar = seekbar;
    this.shader = shader;
    this.toggleMute = toggleMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgContentControlsSkinZiggoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the layout root is what comes back. The parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.mcdpg_content_controls_skin_ziggo, parent, false);
    // Needs a non-null parent whenever attachToParent is true, despite the Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgContentControlsSkinZiggoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup jumps past the constructor call to the error path that names the missing
    // view.
    missingId: {
      id = R.id.big_play_button;
      FrameLayout bigPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (bigPlayButton == null) {
        break missingId;
      }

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

      id = R.id.play_pause;
      FrameLayout playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.play_pause_icon;
      ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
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
      FrameLayout replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.replay_container;
      FrameLayout replayContainer = ViewBindings.findChildViewById(rootView, id);
      if (replayContainer == null) {
        break missingId;
      }

      id = R.id.replay_shader;
      View replayShader = ViewBindings.findChildViewById(rootView, id);
      if (replayShader == null) {
        break missingId;
      }

      id = R.id.rewind;
      ImageView rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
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

      // Assumes the root of the layout is a ConstraintLayout. Any other root type makes this cast
      // throw.
      return new McdpgContentControlsSkinZiggoBinding((ConstraintLayout) rootView, bigPlayButton,
          controlsContainer, duration, fullscreen, hotspot, playPause, playPauseIcon, progress,
          progressContainer, progressionSeperator, replay, replayContainer, replayShader, rewind,
          seekbar, shader, toggleMute);
    }
    // Reports the resource name of the id that failed, instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
