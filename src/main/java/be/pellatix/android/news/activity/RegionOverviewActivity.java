/*
 * Lets the reader pick a regional site and shows that site's pages in swipeable tabs. onCreate
 * builds the site field, tab strip, pager and a hidden empty view by hand and starts GetSitesTask.
 * dataDownloaded then fills the field's suggestions and creates the pager adapter for the
 * favourite or the first site. Picking a suggestion in onItemClick stores it as the favourite for
 * a signed-in reader and hands it to the same pager adapter, so the adapters set in dataDownloaded
 * must exist before any pick.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.RegionOverviewAdapter;
import be.pellatix.android.news.adapter.SiteSelectionAdapter;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetSitesTask;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.UserUtil;

import com.android.common.view.SlidingTabLayout;

import java.util.List;

/**
 * The news of a region: a field to choose the regional site, and tabs with its news, its reader
 * photos and, where the site has one, its live blog. The chosen site is kept as a signed-in
 * reader's favourite.
 */
public class RegionOverviewActivity extends BaseActivity implements DataDownloadedReceiver<List<DPPSite>>,
        AdapterView.OnItemClickListener {

    private AutoCompleteTextView siteField;
    private SlidingTabLayout tabs;
    private ViewPager pager;
    private SiteSelectionAdapter siteSelectionAdapter;
    /**
     * Both adapters stay null until the sites have loaded. The field has no suggestions before
     * then, so onItemClick cannot run earlier.
     */
    private RegionOverviewAdapter overviewAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegionOverviewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(0);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        siteField = new AutoCompleteTextView(this);
        // Suggestions drop down after a single typed character.
        siteField.setThreshold(1);
        siteField.setOnItemClickListener(this);
        content.addView(siteField);
        tabs = new SlidingTabLayout(this);
        content.addView(tabs);
        pager = new ViewPager(this);
        // A view with no id does not save its state, so the pager gets a fresh unique one.
        pager.setId(View.generateViewId());
        content.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView emptyView = new TextView(this);
        // Hidden at first; it carries the shared emptyView id so it can be looked up by that id.
        emptyView.setId(R.id.emptyView);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView);
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(content, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        showLoadingView();
        executeTask(new GetSitesTask(this, this, null));
    }

    @Override
    protected PageType getPageType() {
        return PageType.SITE_SELECTION;
    }

    /**
     * The sites; the favourite site is shown, else the first.
     */
    @Override
    public void dataDownloaded(List<DPPSite> sites, View snackBarView) {
        if (CollectionUtil.isEmpty(sites)) {
            showLoadingErrorMessage();
            return;
        }
        hideLoadingView();
        siteSelectionAdapter = new SiteSelectionAdapter(this, sites);
        siteField.setAdapter(siteSelectionAdapter);
        UserData userData = PreferencesUtil.getUserData(this);
        // A reader with no user data, or with no favourite, sees sites.get(0). An empty list was
        // already sent to the error message above, so index 0 exists.
        DPPSite site = userData != null && userData.getFavoriteSite() != null ? userData.getFavoriteSite() : sites.get(0);
        // Passing false sets the text without filtering, so the suggestion list does not open on
        // its own.
        siteField.setText(site.getName(), false);
        overviewAdapter = new RegionOverviewAdapter(getSupportFragmentManager(), this, site);
        pager.setAdapter(overviewAdapter);
        tabs.setViewPager(pager);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DPPSite site = siteSelectionAdapter.getItem(position);
        // The favourite is kept in a signed-in reader's data, which holds the account.
        if (PreferencesUtil.getUserData(this) != null) {
            UserUtil.updatePreferedSite(site, this);
        }
        overviewAdapter.setSelectedSite(site);
        // Reattaching makes the tab strip read the adapter's tabs again after the site changed.
        tabs.setViewPager(pager);
    }
}
