/*
 * Exposes the playlist description row layout as a typed binding: the static inflate and bind
 * methods turn the mcdpg_holder_podcast_playlist_description_item layout, or a view already built
 * from it, into an instance whose description field points at its text view. The three-argument
 * inflate and the one-argument bind pass the default binding component to the fuller overloads,
 * which hand the layout id to ViewDataBinding.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.amalia.podcast.ui.R;

/**
 * Data binding for mcdpg_holder_podcast_playlist_description_item.
 */
public abstract class McdpgHolderPodcastPlaylistDescriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;


  /**
   * Only subclasses create instances; the local field count goes to ViewDataBinding, which tracks
   * that many observable fields.
   */
  protected McdpgHolderPodcastPlaylistDescriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<McdpgHolderPodcastPlaylistDescriptionItemBinding>inflateInternal(inflater, R.layout.mcdpg_holder_podcast_playlist_description_item, root, attachToRoot, component);
  }

  public static McdpgHolderPodcastPlaylistDescriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static McdpgHolderPodcastPlaylistDescriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (McdpgHolderPodcastPlaylistDescriptionItemBinding) bind(component, view, R.layout.mcdpg_holder_podcast_playlist_description_item);
  }
}
