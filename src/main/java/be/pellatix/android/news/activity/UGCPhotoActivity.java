/*
 * Pages through reader photos by id in a ViewPager, opening at a given index. start packs the ids,
 * index, photo type, site and category into the intent. onCreate reads the ids and type into
 * UGCPhotoAdapter, jumps to the index, and tracks the screen when a site was given.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.UGCPhotoAdapter;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.util.TrackingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader photos one per page, starting at the tapped one: each page shows the photo with its text,
 * its author and its likes.
 */
public class UGCPhotoActivity extends BaseActivity {

    private static final String EXTRA_IDS = "ugcIds";
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_PHOTO_TYPE = "photoType";
    private static final String EXTRA_SITE = "site";
    private static final String EXTRA_CATEGORY_NAME = "categoryName";
    private static final String EXTRA_CATEGORY_ID = "categoryId";

    public static void start(Context context, List<String> ugcIds, int index, UGCPhotoType ugcPhotoType, DPPSite site,
                             String categoryName, long categoryId) {
        Intent intent = new Intent(context, UGCPhotoActivity.class);
        // The list is copied into an ArrayList because this intent extra only takes that type.
        intent.putStringArrayListExtra(EXTRA_IDS, new ArrayList<String>(ugcIds));
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_PHOTO_TYPE, ugcPhotoType);
        intent.putExtra(EXTRA_SITE, site);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(0);
        ViewPager pager = new ViewPager(this);
        // The pager needs an id to save and restore its current page.
        pager.setId(View.generateViewId());
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(pager, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The enum went in as a Serializable extra and comes back by cast.
        UGCPhotoType ugcPhotoType = (UGCPhotoType) getIntent().getSerializableExtra(EXTRA_PHOTO_TYPE);
        pager.setAdapter(new UGCPhotoAdapter(this, this, getIntent().getStringArrayListExtra(EXTRA_IDS), ugcPhotoType, null));
        // The adapter must be set first, since the index is checked against its page count.
        // ViewPager clamps the index, so 7 with 5 ids opens the last page. Passing false jumps
        // there without scrolling through the pages between.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0), false);
        DPPSite site = (DPPSite) getIntent().getSerializableExtra(EXTRA_SITE);
        // Without a site no screen view is tracked.
        if (site != null) {
            TrackingUtil.sendScreenUgc(this, site);
        }
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    @Override
    protected PageType getPageType() {
        return PageType.REGION_UGC;
    }
}
