/*
 * Exposes the playlist episode row layout as a typed binding that holds its title and subtitle
 * text views, play icon, audio indicator and circular progress indicator. The static inflate and
 * bind methods build an instance from the mcdpg_holder_podcast_playlist_item layout or from a view
 * already built from it, and the short overloads supply the default binding component. The fields
 * are final and set once, by the constructor that subclasses call with the views already found.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistAudioIndicator;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.amalia.podcast.ui.R;

/**
 * Data binding for mcdpg_holder_podcast_playlist_item.
 */
public abstract class McdpgHolderPodcastPlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final AmaliaPodcastPlaylistAudioIndicator audioIndicatorIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;


  /**
   * The views arrive in alphabetical field order, not layout order, and must be passed in exactly
   * this sequence; two are TextViews, so swapping subtitleText and titleText would still compile
   * but put each text in the wrong view.
   */
  protected McdpgHolderPodcastPlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AmaliaPodcastPlaylistAudioIndicator audioIndicatorIcon,
      ImageView playIcon,
      CircularProgressIndicator progressCircular,
      TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioIndicatorIcon = audioIndicatorIcon;
    this.playIcon = playIcon;
    this.progressCircular = progressCircular;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<McdpgHolderPodcastPlaylistItemBinding>inflateInternal(inflater, R.layout.mcdpg_holder_podcast_playlist_item, root, attachToRoot, component);
  }

  public static McdpgHolderPodcastPlaylistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static McdpgHolderPodcastPlaylistItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (McdpgHolderPodcastPlaylistItemBinding) bind(component, view, R.layout.mcdpg_holder_podcast_playlist_item);
  }
}
