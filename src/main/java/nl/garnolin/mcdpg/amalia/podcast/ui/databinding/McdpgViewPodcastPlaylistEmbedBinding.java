package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.garnolin.mcdpg.amalia.common.view.morphingbutton.MorphingButton;
import nl.garnolin.mcdpg.amalia.common.view.seekbar.AmaliaSeekbar;
import nl.garnolin.mcdpg.amalia.podcast.ui.R;
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistRecyclerView;

/**
 * Holds the views of the playlist embed layout, each looked up once by ID so callers never search
 * the hierarchy again. Every field is non-null because bind refuses to build an instance unless
 * all of them are found.
 */
public final class McdpgViewPodcastPlaylistEmbedBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundImageShade;

  @NonNull
  public final MorphingButton controlPlayPauseRetry;

  @NonNull
  public final TextView controlPositionDuration;

  @NonNull
  public final AmaliaSeekbar controlSeekbar;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageView overflow;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AmaliaPodcastPlaylistRecyclerView playlistRecyclerView;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  public McdpgViewPodcastPlaylistEmbedBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundImageShade,
      @NonNull MorphingButton controlPlayPauseRetry, @NonNull TextView controlPositionDuration,
      @NonNull AmaliaSeekbar controlSeekbar, @NonNull ConstraintLayout controlsContainer,
      @NonNull ConstraintLayout infoContainer, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull ImageView overflow, @NonNull ImageView pauseIcon, @NonNull ImageView playIcon,
      @NonNull AmaliaPodcastPlaylistRecyclerView playlistRecyclerView,
      @NonNull ImageView retryIcon, @NonNull TextView subtitleText,
      @NonNull ImageView thumbnailImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundImageShade = backgroundImageShade;
    this.controlPlayPauseRetry = controlPlayPauseRetry;
    this.controlPositionDuration = controlPositionDuration;
    this.controlSeekbar = controlSeekbar;
    this.controlsContainer = controlsContainer;
    this.infoContainer = infoContainer;
    this.loadingIndicator = loadingIndicator;
    this.overflow = overflow;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.playlistRecyclerView = playlistRecyclerView;
    this.retryIcon = retryIcon;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgViewPodcastPlaylistEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so its root can be handed to bind; when
    // attachToParent is true it is added afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.mcdpg_view_podcast_playlist_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgViewPodcastPlaylistEmbedBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it names the first view
    // that was not found.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the exception below.
    missingId: {
      id = R.id.background_image;
      // The search covers rootView and its descendants; a view with a matching ID but a different
      // type would fail at the cast rather than return null.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.background_image_shade;
      View backgroundImageShade = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageShade == null) {
        break missingId;
      }

      id = R.id.control_play_pause_retry;
      MorphingButton controlPlayPauseRetry = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPauseRetry == null) {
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

      id = R.id.info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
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

      id = R.id.playlist_recycler_view;
      // A playlist view with this ID must be this custom recycler view or a subclass of it,
      // otherwise the assignment fails with a ClassCastException instead of the missing-ID error.
      AmaliaPodcastPlaylistRecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerView == null) {
        break missingId;
      }

      id = R.id.retry_icon;
      ImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CardView; binding any other root throws
      // ClassCastException even when all child IDs are present.
      return new McdpgViewPodcastPlaylistEmbedBinding((CardView) rootView, backgroundImage,
          backgroundImageShade, controlPlayPauseRetry, controlPositionDuration, controlSeekbar,
          controlsContainer, infoContainer, loadingIndicator, overflow, pauseIcon, playIcon,
          playlistRecyclerView, retryIcon, subtitleText, thumbnailImage, titleText);
    }
    // Turns the numeric ID into its resource name so the message shows which layout entry is
    // missing; the lookup itself throws if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
