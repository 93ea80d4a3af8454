/*
 * Two lookups tie four layouts together: one maps a layout resource id to a local index from 1 to
 * 4, the other maps a view tag string to a layout resource id. getDataBinder uses the first to
 * pick a case, then checks the view's tag before building the binding, and getLayoutId uses the
 * second. collectDependencies adds the base adapters mapper from the data binding library.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistDescriptionItemBindingImpl;
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistItemBindingImpl;
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistScaffoldItemBindingImpl;
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastPlaylistDividerBindingImpl;

/**
 * Maps a layout resource id from the podcast module to the binding class for views inflated from
 * it. Ids not listed here give null. The two embed layouts use view binding, not this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids, and values are the case numbers used in getDataBinder.
   * SparseIntArray.get gives 0 for an absent key, so 0 means the layout is not mapped.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.garnolin.mcdpg.amalia.podcast.ui.R.layout.mcdpg_holder_podcast_playlist_description_item, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.garnolin.mcdpg.amalia.podcast.ui.R.layout.mcdpg_holder_podcast_playlist_item, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.garnolin.mcdpg.amalia.podcast.ui.R.layout.mcdpg_holder_podcast_playlist_scaffold_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.garnolin.mcdpg.amalia.podcast.ui.R.layout.mcdpg_view_podcast_playlist_divider, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the playlist item layout id gives 2, so the view's tag must then equal
    // "layout/mcdpg_holder_podcast_playlist_item_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/mcdpg_holder_podcast_playlist_description_item_0".equals(tag)) {
            return new McdpgHolderPodcastPlaylistDescriptionItemBindingImpl(component, view);
          }
          // A tag other than this layout's throws, so a view is never given another layout's
          // binding.
          throw new IllegalArgumentException("The tag for mcdpg_holder_podcast_playlist_description_item is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/mcdpg_holder_podcast_playlist_item_0".equals(tag)) {
            return new McdpgHolderPodcastPlaylistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_holder_podcast_playlist_item is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/mcdpg_holder_podcast_playlist_scaffold_item_0".equals(tag)) {
            return new McdpgHolderPodcastPlaylistScaffoldItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_holder_podcast_playlist_scaffold_item is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/mcdpg_view_podcast_playlist_divider_0".equals(tag)) {
            return new McdpgViewPodcastPlaylistDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_view_podcast_playlist_divider is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup, since every mapped index either returns or
    // throws in its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // The result is null for any layout id. A mapped id first requires the first view to carry a
    // tag and throws if it has none.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the lookup map.
    if (tag == null) {
      return 0;
    }
    // The nested class is initialized on first use, so its map is filled on the first getLayoutId
    // call with a non-null tag. An unknown tag gives 0, the same value as a null one.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all", and every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, the one from the library's base adapters.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, each mapped back to its
     * layout resource id.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/mcdpg_holder_podcast_playlist_description_item_0", nl.garnolin.mcdpg.amalia.podcast.ui.R.layout.mcdpg_holder_podcast_playlist_description_item);
      sKeys.put("layout/mcdpg_holder_podcast_playlist_item_0", nl.garnolin.mcdpg.amalia.podcast.ui.R.layout.mcdpg_holder_podcast_playlist_item);
      sKeys.put("layout/mcdpg_holder_podcast_playlist_scaffold_item_0", nl.garnolin.mcdpg.amalia.podcast.ui.R.layout.mcdpg_holder_podcast_playlist_scaffold_item);
      sKeys.put("layout/mcdpg_view_podcast_playlist_divider_0", nl.garnolin.mcdpg.amalia.podcast.ui.R.layout.mcdpg_view_podcast_playlist_divider);
    }
  }
}
