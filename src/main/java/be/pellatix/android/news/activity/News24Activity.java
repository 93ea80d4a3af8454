package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.MenuAdapter;
import be.pellatix.android.news.adapter.News24PagerAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetGeoSettingsTask;
import be.pellatix.android.news.task.GetSettingsTask;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.util.ViewUtil;
import be.pellatix.android.news.view.menu.DrawerMenuList;

import com.android.common.view.SlidingTabLayout;

import java.util.List;

/**
 * Displays the news per channel in a tabbed pager.
 */
public class News24Activity extends BaseActivity implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String HLN_24 = "hln24";
    private static final String EXTRA_CHANNEL_ID = "channelId";
    private static final String EXTRA_REGION_NEWS_24H = "regionNews24h";
    /**
     * Marks that no channel was requested; the first tab is then selected and tracked as today's
     * news.
     */
    private static final Long UNKNOWN_CHANNEL = -1L;

    private ViewPager news24Pager;
    private News24PagerAdapter news24PagerAdapter;

    private long selectedChannelId;
    private boolean isRegionNews24;
    private Settings appSettings;
    private List<Channel> displayedChannels;

    public static void start(Context context, Long channelId, boolean regionNews24h) {
        Intent intent = new Intent(context, News24Activity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_REGION_NEWS_24H, regionNews24h);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup already sees this navigation root.
        AppState.getInstance().setNavigationRoot(HLN_24);

        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.news24);

        // A missing extra gives UNKNOWN_CHANNEL, which getIndexByChannelId maps to index 0.
        selectedChannelId = getIntent().getLongExtra(EXTRA_CHANNEL_ID, UNKNOWN_CHANNEL);
        isRegionNews24 = getIntent().getBooleanExtra(EXTRA_REGION_NEWS_24H, false);

        news24Pager = findViewById(R.id.news24_pager);

        SwipeRefreshLayout swipeContainer = findViewById(R.id.swipeContainer);
        ViewUtil.initSwipeRefreshLayout(swipeContainer, this);

        appSettings = AppConfig.getSettings();
        // Uses cached settings when present and downloads them only when they are null.
        loadSettings();
    }

    @Override
    protected PageType getPageType() {
        return PageType.NEWS24;
    }

    @Override
    public void onRefresh() {
        loadSettings();
    }

    /**
     * Without settings, they are downloaded first. Region mode then fetches geo channels.
     * Otherwise the cached channels are shown directly. Pull-to-refresh repeats this choice.
     */
    private void loadSettings() {
        if (appSettings == null) {
            executeTask(new GetSettingsTask(new SettingsDownloadedReceiver(), this, null));
        }
        else if (isRegionNews24) {
            loadRegionNews24Channels();
        }
        else {
            settingsLoaded(appSettings);
        }
    }

    private void loadRegionNews24Channels() {
        executeTask(new GetGeoSettingsTask(new GeoSettingsDownloadedReceiver(), this, null));
    }

    public void moveToSelectedChannel(int index) {
        if (news24Pager != null) {
            news24Pager.setCurrentItem(index);
        }
    }

    private void configureSlidingTabLayout() {
        SlidingTabLayout slidingTabs = findViewById(R.id.news24_sliding_tabs);
        if (slidingTabs != null) {
            slidingTabs.setViewPager(news24Pager);
            slidingTabs.setOnPageChangeListener(this);
        }
    }

    /**
     * Returns 0 when settings are null or no channel matches, so an unknown id falls back to the
     * first tab.
     */
    public int getIndexByChannelId(long channelId) {
        int index = 0;
        if (appSettings != null) {
            List<Channel> allChannels = appSettings.getChannels();
            for (int i = 0; i < allChannels.size(); i++) {
                Channel currentChannel = allChannels.get(i);
                if (currentChannel.getId() == channelId) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns an empty string when settings are null or no channel matches.
     */
    public String getNameByChannelId(long channelId) {
        String channelName = "";
        if (appSettings != null) {
            List<Channel> allChannels = appSettings.getChannels();
            for (int i = 0; i < allChannels.size(); i++) {
                Channel currentChannel = allChannels.get(i);
                if (currentChannel.getId() == channelId) {
                    channelName = currentChannel.getName();
                    break;
                }
            }
        }
        return channelName;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is tracked as today's news, and the other pages by channel id and name.
        boolean isTodayNews = (position == 0);
        // The channel is looked up by position in the channel list shown in the pager, which needs
        // the channels to be loaded before any page is selected.
        Channel selectedChannel = displayedChannels.get(position);
        long channelId = selectedChannel.getId();

        if (isTodayNews) {
            TrackingUtil.sendScreenChannelToday(this);
        }
        else {
            TrackingUtil.sendScreenChannel(this, String.valueOf(channelId), selectedChannel.getName());
        }

        // notify the adapter of the current position
        news24PagerAdapter.setCurrentPosition(position);

        // update the Drawer menu depending on position
        if (!isRegionNews24) {
            updateDrawerMenu(position);
        }
    }

    private void updateDrawerMenu(int position) {
        DrawerMenuList drawerList = getDrawerMenuList();
        if (drawerList != null) {
            MenuAdapter adapter = (MenuAdapter) drawerList.getExpandableListAdapter();

            if (adapter != null) {
                adapter.newsOverviewItemChanged(this, position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Order matters: the adapter is set first, then the tabs are bound to the pager, and only then
     * is the page selected.
     */
    private void channelsLoaded(int selectedPage, List<Channel> channels) {
        showErrorView(false);

        displayedChannels = channels;
        news24PagerAdapter = new News24PagerAdapter(this, news24Pager, appSettings, channels, this);
        news24Pager.setAdapter(news24PagerAdapter);
        configureSlidingTabLayout();
        moveToSelectedChannel(selectedPage);

        // Tracking uses the requested channel id rather than the selected page, so a region list
        // still reports the requested id.
        boolean isFirstTab = (selectedChannelId == UNKNOWN_CHANNEL);

        if (isFirstTab) {
            TrackingUtil.sendScreenChannelToday(this);
        } else {
            TrackingUtil.sendScreenChannel(this, String.valueOf(selectedChannelId), getNameByChannelId(selectedChannelId));
        }
    }

    /**
     * Refreshing always stops. On error only the swipe container is visible, so the user can pull
     * again; on success only the content is visible.
     */
    private void showErrorView(boolean error) {
        SwipeRefreshLayout swipeContainer = findViewById(R.id.swipeContainer);
        ViewUtil.stopRefreshing(swipeContainer);
        findViewById(R.id.spinner).setVisibility(View.GONE);
        findViewById(R.id.swipeContainer).setVisibility(error ? View.VISIBLE : View.GONE);
        findViewById(R.id.news24_content).setVisibility(!error ? View.VISIBLE : View.GONE);
    }

    private void settingsLoaded(Settings settings) {
        int selectedIndex = getIndexByChannelId(selectedChannelId);

        channelsLoaded(selectedIndex, settings.getChannels());
    }

    class SettingsDownloadedReceiver implements DataDownloadedReceiver<Settings> {
        private SettingsDownloadedReceiver() {
        }

        @Override
        public void dataDownloaded(Settings settingsResult, View v) {
            // A null result shows the error view and leaves appSettings unchanged.
            if (settingsResult == null) {
                showErrorView(true);
            } else {
                // Stored before continuing, so later refreshes skip the download.
                appSettings = settingsResult;
                if (isRegionNews24) {
                    loadRegionNews24Channels();
                }
                else {
                    settingsLoaded(settingsResult);
                }
            }
        }
    }

    class GeoSettingsDownloadedReceiver implements DataDownloadedReceiver<List<Channel>> {
        private GeoSettingsDownloadedReceiver() {
        }

        @Override
        public void dataDownloaded(List<Channel> channels, View v) {
            // A null or empty list is treated as an error; otherwise the first channel is
            // selected.
            if (CollectionUtil.isEmpty(channels)) {
                showErrorView(true);
            } else {
                channelsLoaded(0, channels);
            }
        }
    }

    public boolean isRegionNews24() {
        return isRegionNews24;
    }
}
