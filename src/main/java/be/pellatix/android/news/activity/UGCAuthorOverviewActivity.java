/*
 * Shows one author's reader photos by hosting a UGCOverviewFragment in a container built in code.
 * The author id and site name come from the intent and are passed to the fragment as arguments,
 * with adding photos switched off. The container's id is saved in onSaveInstanceState and reused
 * on recreation, so the fragment the system restores finds its container again.
 */
package be.pellatix.android.news.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.view.region.UGCOverviewFragment;

/**
 * All reader photos of one author, by category. Opened with the extras "AUTHOR_ID" and
 * "SITE_NAME".
 */
public class UGCAuthorOverviewActivity extends BaseActivity {

    private static final String EXTRA_AUTHOR_ID = "AUTHOR_ID";
    private static final String EXTRA_SITE_NAME = "SITE_NAME";
    private static final String STATE_CONTAINER_ID = "CONTAINER_ID";

    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(0);
        FrameLayout container = new FrameLayout(this);
        // A fresh id on first creation, and the saved one after recreation, so the restored
        // fragment can be attached to the new container.
        containerId = savedInstanceState == null ? View.generateViewId()
                : savedInstanceState.getInt(STATE_CONTAINER_ID, View.generateViewId());
        container.setId(containerId);
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(container, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only on first creation. After recreation the fragment manager brings back the old
        // fragment, and adding another would show it twice.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString(UGCOverviewFragment.ARGUMENT_PHOTO_TYPE, UGCPhotoType.UGC_PHOTO_USER.name());
            // A missing author id becomes 0.
            arguments.putLong("authorId", getIntent().getLongExtra(EXTRA_AUTHOR_ID, 0));
            arguments.putString(UGCOverviewFragment.ARGUMENT_SITE_NAME, getIntent().getStringExtra(EXTRA_SITE_NAME));
            arguments.putBoolean(UGCOverviewFragment.ARGUMENT_ENABLE_ADD, false);
            UGCOverviewFragment fragment = new UGCOverviewFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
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
