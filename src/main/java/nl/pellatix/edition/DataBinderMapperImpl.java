package nl.pellatix.edition;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import nl.pellatix.edition.databinding.ActivityCnvBindingImpl;
import nl.pellatix.edition.databinding.ActivityLoginBindingImpl;
import nl.pellatix.edition.databinding.ActivityLoginInformationBindingImpl;
import nl.pellatix.edition.databinding.ActivityOnboardingBindingImpl;
import nl.pellatix.edition.databinding.ActivityShowcaseBindingImpl;
import nl.pellatix.edition.databinding.ComponentCnvArticleDetailBodytextBindingImpl;
import nl.pellatix.edition.databinding.ComponentCnvArticleDetailSubtitleBindingImpl;
import nl.pellatix.edition.databinding.FragmentBottomsheetEomArchiveBindingImpl;
import nl.pellatix.edition.databinding.FragmentCnvArticleDetailsBindingImpl;
import nl.pellatix.edition.databinding.FragmentCnvArticleDetailsBindingSw600dpImpl;
import nl.pellatix.edition.databinding.FragmentCnvNavigationBindingImpl;
import nl.pellatix.edition.databinding.FragmentCnvRootBindingImpl;
import nl.pellatix.edition.databinding.FragmentNativeLiveFeedBindingImpl;
import nl.pellatix.edition.databinding.FragmentPrivacyBindingImpl;
import nl.pellatix.edition.databinding.FragmentSearchComposeBindingImpl;
import nl.pellatix.edition.databinding.IncludeEomBrandHeaderBindingImpl;
import nl.pellatix.edition.databinding.IncludeOnboardingButtonContainerBindingImpl;
import nl.pellatix.edition.databinding.ListItemCnvNavigationBindingImpl;

/**
 * Maps a layout resource id from this module to the binding class for views inflated from it. Ids
 * not listed here give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates resource ids, which are arbitrary ints, to dense local numbers 1 to 17 used by the
   * switch below. The capacity matches the 17 entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each local number must be unique, start at 1 and match its case in getDataBinder. Zero is
    // reserved because SparseIntArray.get returns 0 for a missing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.activity_cnv, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.activity_login, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.activity_login_information, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.activity_onboarding, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.activity_showcase, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.component_cnv_article_detail_bodytext, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.component_cnv_article_detail_subtitle, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.fragment_bottomsheet_eom_archive, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.fragment_cnv_article_details, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.fragment_cnv_navigation, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.fragment_cnv_root, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.fragment_native_live_feed, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.fragment_privacy, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.fragment_search_compose, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.include_eom_brand_header, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.include_onboarding_button_container, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.list_item_cnv_navigation, 17);
  }

  /**
   * Returns the binding for a single inflated root view. For example, R.layout.fragment_privacy
   * looks up 13, and case 13 accepts only the tag "layout/fragment_privacy_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the id is not in the table, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag records which layout file and resource folder the view came from. Without it
      // no variant can be chosen, so this throws instead of guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Tags pair the folder and layout name with the suffix _0. A mismatch means the view
          // does not come from the layout the id names, so it throws rather than binding the wrong
          // class.
          if("layout/activity_cnv_0".equals(tag)) {
            return new ActivityCnvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cnv is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_login_information_0".equals(tag)) {
            return new ActivityLoginInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_information is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_showcase_0".equals(tag)) {
            return new ActivityShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/component_cnv_article_detail_bodytext_0".equals(tag)) {
            return new ComponentCnvArticleDetailBodytextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_cnv_article_detail_bodytext is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/component_cnv_article_detail_subtitle_0".equals(tag)) {
            return new ComponentCnvArticleDetailSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_cnv_article_detail_subtitle is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_bottomsheet_eom_archive_0".equals(tag)) {
            return new FragmentBottomsheetEomArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottomsheet_eom_archive is invalid. Received: " + tag);
        }
        // One layout id has two resource folders here. The default layout and the sw600dp one, for
        // screens at least 600dp in smallest width, each get their own binding class, picked by
        // tag. Another folder variant would need its own tag check.
        case  9: {
          if("layout/fragment_cnv_article_details_0".equals(tag)) {
            return new FragmentCnvArticleDetailsBindingImpl(component, view);
          }
          if("layout-sw600dp/fragment_cnv_article_details_0".equals(tag)) {
            return new FragmentCnvArticleDetailsBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cnv_article_details is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_cnv_navigation_0".equals(tag)) {
            return new FragmentCnvNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cnv_navigation is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_cnv_root_0".equals(tag)) {
            return new FragmentCnvRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cnv_root is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_native_live_feed_0".equals(tag)) {
            return new FragmentNativeLiveFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_native_live_feed is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_search_compose_0".equals(tag)) {
            return new FragmentSearchComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_compose is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/include_eom_brand_header_0".equals(tag)) {
            return new IncludeEomBrandHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_eom_brand_header is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/include_onboarding_button_container_0".equals(tag)) {
            return new IncludeOnboardingButtonContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_onboarding_button_container is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/list_item_cnv_navigation_0".equals(tag)) {
            return new ListItemCnvNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_cnv_navigation is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in the table. Every known id either returns a binding or throws.
    return null;
  }

  /**
   * Variant for several root views: null or empty input gives null, and for a known id only the
   * first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path ends in null. The lookup serves only to reject an untagged first view of a known
    // layout.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the mappers of the libraries and modules whose layouts this class does not cover. The
    // capacity of 31 equals the number added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.garnolin.mcdpg.amalia.assets.DataBinderMapperImpl());
    result.add(new nl.garnolin.mcdpg.amalia.common.view.DataBinderMapperImpl());
    result.add(new nl.garnolin.mcdpg.amalia.podcast.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.common.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.common.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.app.info.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.article.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.bookmark.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.classic.paper.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.entertainment.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.temptation.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.toolbar.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.tracking.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.web.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.configuration.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.edition.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.eom.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.feed.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.legacy.edition.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.overview.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.read.history.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.search.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.viewdata.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.list.teaser.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.notifications.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.sections.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.teaser.DataBinderMapperImpl());
    result.add(new nl.pellatix.feature.component.pdfviewer.DataBinderMapperImpl());
    result.add(new nl.pellatix.feature.component.privacy.DataBinderMapperImpl());
    return result;
  }
}
