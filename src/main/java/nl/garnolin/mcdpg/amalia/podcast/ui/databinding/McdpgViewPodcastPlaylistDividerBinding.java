/*
 * Exposes the playlist divider view layout as a typed binding without view fields. The static
 * inflate methods create it from the mcdpg_view_podcast_playlist_divider layout, and the bind
 * methods wrap a view already built from it; the shorter overloads supply the default binding
 * component.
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
 * Data binding for mcdpg_view_podcast_playlist_divider.
 */
public abstract class McdpgViewPodcastPlaylistDividerBinding extends ViewDataBinding {

  /**
   * Subclasses pass the root and the observed field count, which the divider's implementation sets
   * to 0.
   */
  protected McdpgViewPodcastPlaylistDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static McdpgViewPodcastPlaylistDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static McdpgViewPodcastPlaylistDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this type to the divider layout; inflateInternal inflates that layout and
    // returns the binding for its root.
    return ViewDataBinding.<McdpgViewPodcastPlaylistDividerBinding>inflateInternal(inflater, R.layout.mcdpg_view_podcast_playlist_divider, root, attachToRoot, component);
  }

  public static McdpgViewPodcastPlaylistDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static McdpgViewPodcastPlaylistDividerBinding bind(@NonNull View view, @Nullable Object component) {
    return (McdpgViewPodcastPlaylistDividerBinding) bind(component, view, R.layout.mcdpg_view_podcast_playlist_divider);
  }
}
