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
import nl.pellatix.edition.databinding.FragmentPrivacyBindingImpl;
import nl.pellatix.edition.databinding.IncludeOnboardingButtonContainerBindingImpl;
import nl.pellatix.edition.databinding.ListItemCnvNavigationBindingImpl;

/**
 * Maps a layout resource id from this module to the binding class for views inflated from it. Ids
 * not listed here give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates resource ids, which are arbitrary ints, to local numbers 1 to 17 used by the
   * switch below (12, 14 and 15 are unused: no binding class exists for those layouts). The
   * capacity matches the 14 entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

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
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.fragment_privacy, 13);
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
        case  13: {
          if("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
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
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the mappers of the libraries and modules whose layouts this class does not cover. The
    // capacity of 5 equals the number added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.toolbar.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.web.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.configuration.DataBinderMapperImpl());
    result.add(new nl.garnolin.mcdpg.amalia.podcast.ui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_cnv_0", nl.pellatix.edition.R.layout.activity_cnv);
      sKeys.put("layout/activity_login_0", nl.pellatix.edition.R.layout.activity_login);
      sKeys.put("layout/activity_login_information_0", nl.pellatix.edition.R.layout.activity_login_information);
      sKeys.put("layout/activity_onboarding_0", nl.pellatix.edition.R.layout.activity_onboarding);
      sKeys.put("layout/activity_showcase_0", nl.pellatix.edition.R.layout.activity_showcase);
      sKeys.put("layout/component_cnv_article_detail_bodytext_0", nl.pellatix.edition.R.layout.component_cnv_article_detail_bodytext);
      sKeys.put("layout/component_cnv_article_detail_subtitle_0", nl.pellatix.edition.R.layout.component_cnv_article_detail_subtitle);
      sKeys.put("layout/fragment_bottomsheet_eom_archive_0", nl.pellatix.edition.R.layout.fragment_bottomsheet_eom_archive);
      sKeys.put("layout/fragment_cnv_article_details_0", nl.pellatix.edition.R.layout.fragment_cnv_article_details);
      sKeys.put("layout-sw600dp/fragment_cnv_article_details_0", nl.pellatix.edition.R.layout.fragment_cnv_article_details);
      sKeys.put("layout/fragment_cnv_navigation_0", nl.pellatix.edition.R.layout.fragment_cnv_navigation);
      sKeys.put("layout/fragment_cnv_root_0", nl.pellatix.edition.R.layout.fragment_cnv_root);
      sKeys.put("layout/fragment_privacy_0", nl.pellatix.edition.R.layout.fragment_privacy);
      sKeys.put("layout/include_onboarding_button_container_0", nl.pellatix.edition.R.layout.include_onboarding_button_container);
      sKeys.put("layout/list_item_cnv_navigation_0", nl.pellatix.edition.R.layout.list_item_cnv_navigation);
    }
  }

  /**
   * Names of the variable ids that the bindings of this module pass to notifyPropertyChanged.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "articleDataArticle");
      sKeys.put(2, "articleDataElement");
      sKeys.put(3, "callback");
      sKeys.put(4, "formattedLocationAndPublicationDateString");
      sKeys.put(7, "model");
      sKeys.put(8, "pageNumber");
      sKeys.put(9, "selectedPage");
      sKeys.put(10, "textSizeScaleFactor");
      sKeys.put(11, "totalPages");
    }
  }
}
