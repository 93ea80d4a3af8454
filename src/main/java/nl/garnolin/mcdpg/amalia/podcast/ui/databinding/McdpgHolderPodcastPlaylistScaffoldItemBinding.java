/*
 * Exposes the playlist scaffold row layout as a typed binding with no view fields, so callers only
 * get its root. The static inflate and bind methods create it from the
 * mcdpg_holder_podcast_playlist_scaffold_item layout or from a view already built from it; the
 * overloads without a component pass the default binding component to those that take one.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.amalia.podcast.ui.R;

/**
 * Data binding for mcdpg_holder_podcast_playlist_scaffold_item.
 */
public abstract class McdpgHolderPodcastPlaylistScaffoldItemBinding extends ViewDataBinding {

  /**
   * There are no views to store, so the constructor only forwards the binding component, the root
   * and the observed field count.
   */
  protected McdpgHolderPodcastPlaylistScaffoldItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistScaffoldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static McdpgHolderPodcastPlaylistScaffoldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<McdpgHolderPodcastPlaylistScaffoldItemBinding>inflateInternal(inflater, R.layout.mcdpg_holder_podcast_playlist_scaffold_item, root, attachToRoot, component);
  }

  public static McdpgHolderPodcastPlaylistScaffoldItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static McdpgHolderPodcastPlaylistScaffoldItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects ViewDataBinding.bind to return this layout's binding type for the given
    // layout id.
    return (McdpgHolderPodcastPlaylistScaffoldItemBinding) bind(component, view, R.layout.mcdpg_holder_podcast_playlist_scaffold_item);
  }
}
