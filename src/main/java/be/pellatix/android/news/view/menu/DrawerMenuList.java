package be.pellatix.android.news.view.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.MenuAdapter;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.MenuItem;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.receiver.LocalReceiver;
import be.pellatix.android.news.receiver.MenuItemSelectionHandler;
import be.pellatix.android.news.receiver.MenuItemSelectionReceiver;
import be.pellatix.android.news.receiver.SsoHandler;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.task.GetSettingsTask;
import be.pellatix.android.news.task.manager.AsyncTaskManager;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static be.pellatix.android.news.model.MenuItem.ContentType.ACCOUNT;
import static be.pellatix.android.news.model.MenuItem.ContentType.HOME;
import static be.pellatix.android.news.model.MenuItem.ContentType.NEWS24;
import static be.pellatix.android.news.model.MenuItem.ContentType.PHOTO;
import static be.pellatix.android.news.model.MenuItem.ContentType.PUSH;
import static be.pellatix.android.news.model.MenuItem.ContentType.REGION;
import static be.pellatix.android.news.model.MenuItem.ContentType.SEARCH;
import static be.pellatix.android.news.model.MenuItem.ContentType.TOP10;
import static be.pellatix.android.news.model.MenuItem.ContentType.USE_POLICY;

/**
 * DrawerMenuList is een custom list view die het menu kan toevoegen aan de side menu.
 */
public class DrawerMenuList extends ExpandableListView implements DataDownloadedReceiver<Settings>,
        MenuItemSelectionHandler, SsoHandler {

    /**
     * Index van de groep "Thuis" in het menu.
     */
    public static final int HOME_ITEMS_GROUP = 0;
    /**
     * Index van de groep "Overzicht" in het menu.
     */
    public static final int OVERVIEW_ITEMS_GROUP = 1;
    /**
     * Positie van het item "Vandaag" in het menu.
     * Dit item staat in de groep "Thuis".
     */
    public static final int TODAY_ITEM_POSITION = 1;
    /**
     * Positie van het item "Regio" in het menu.
     * Dit item staat in de groep "Overzicht".
     */
    public static final int REGION_ITEM_POSITION = 2;

    /**
     * Both receivers are registered in initMenu and unregistered in activityFinished; the view
     * must get activityFinished before it is discarded, or the receivers stay registered against a
     * stale context.
     */
    private final LocalReceiver[] receivers = new LocalReceiver[]{
            new SsoReceiver(this),
            new MenuItemSelectionReceiver(this)
    };

    private MenuAdapter menuAdapter;
    private GetSettingsTask settingsTask;
    private final AsyncTaskManager asyncTaskManager = new AsyncTaskManager();

    private MenuItem regionMenuItem;
    private MenuItem accountMenuItem;
    private MenuItem searchMenuItem;

    public DrawerMenuList(Context context) {
        super(context);
        initMenu();
    }

    public DrawerMenuList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMenu();
    }

    /**
     * initMenu maakt het menu aan.
     */
    private void initMenu() {
        // Registration happens in every constructor, so each instance registers once; calling
        // initMenu twice would register the same receivers again.
        LocalReceiver.register(getContext(), receivers);

        menuAdapter = new MenuAdapter(getContext());
        // The overview group starts as the account group at index 1; addOverviewItems later adds
        // the channel items under the same index once settings arrive.
        menuAdapter.addGroup(initHomeGroup(), HOME_ITEMS_GROUP);
        menuAdapter.addGroup(initAccountGroup(), OVERVIEW_ITEMS_GROUP);
        setAdapter(menuAdapter);
        // Groups are expanded before the overview items exist, so the first two groups are open
        // while the settings are still loading.
        expandAllGroups();
        // This must run after setAdapter, because addOverviewItems may run synchronously here and
        // calls expandAllGroups and notifyDataSetChanged on the adapter.
        initOverviewGroup();
        setOnGroupClickListener(menuAdapter);
        setOnChildClickListener(menuAdapter);
    }

    /**
     * initHomeGroup maakt de home group aan. dit zijn bepaalde knoppen niet alle.
     * maar het zijn gewoon die items zoals home en zo.
     *
     * @return de knoppen ervoor.
     */
    private List<MenuItem> initHomeGroup() {
        final List<MenuItem> homeItems = new ArrayList<>();
        final Resources res = getResources();
        homeItems.add(new MenuItem(res.getString(R.string.menuHome), R.drawable.icon_menu_home, HOME));
        homeItems.add(new MenuItem(res.getString(R.string.today), R.drawable.icon_menu_vandaag, NEWS24));
        homeItems.add(new MenuItem(res.getString(R.string.menuTop10), R.drawable.icon_menu_top10, TOP10));
        homeItems.add(new MenuItem(res.getString(R.string.menuPhoto), R.drawable.icon_menu_inbeeld, PHOTO));
        // The search title is formatted with the app name as its argument, so menuSearch must hold
        // a format placeholder.
        searchMenuItem = new MenuItem(res.getString(R.string.menuSearch, res.getString(R.string.appName)),
                R.drawable.icon_menu_search, SEARCH);

        homeItems.add(searchMenuItem);
        return homeItems;
    }

    /**
     * initOverviewGroup maakt het regio item aan en voegt de items van de overview group toe.
     * Als de settings aanwezig zijn in de AppConfig worden ze meteen gebruikt, anders wordt een
     * asynchronische taak gestart om ze op te halen.
     */
    private void initOverviewGroup() {
        // The region item is only created when the menu has a region; elsewhere regionMenuItem
        // stays null and every use is guarded by the same check.
        if (AppConfig.menuHasRegion()) {
            regionMenuItem = new MenuItem(getRegioMenuItemTitle(), 0, REGION);
        }

        Settings settings = AppConfig.getSettings();
        if (settings == null) {
            // Cancelling the task still builds the overview group without settings, so the region
            // item appears even when loading is aborted.
            settingsTask = new GetSettingsTask(this, getContext(), null) {
                @Override
                protected void onCancelled() {
                    addOverviewItems(null);
                }
            };
            // Success comes back through dataDownloaded; settingsTask stays null when the settings
            // were already cached, and activityFinished passes that null to doCancel.
            asyncTaskManager.execute(settingsTask);
        } else {
            addOverviewItems(settings);
        }
    }

    @Override
    public void dataDownloaded(Settings data, View notFoundView) {
        // The result is passed on without a null check; getOverviewMenuItems treats null settings
        // as the no-settings case.
        addOverviewItems(data);
    }

    /**
     * Voegt de items toe aan de overview items. Dit betekend dat er items toegevoegt worden waarmee
     * je naar een bepaalde edtion kan naar gaan.
     */
    private void addOverviewItems(Settings settings) {
        // Example: channels with ids 5, 0 and 7 plus a region give [5, 7, region], because id 0 is
        // skipped and the region position is capped at the list size.
        List<MenuItem> overviewItems = getOverviewMenuItems(settings, regionMenuItem);
        // Runs once per initMenu, either directly, from the download or from a cancellation.
        menuAdapter.addGroup(overviewItems, OVERVIEW_ITEMS_GROUP);

        // Groups added after the first expansion would otherwise show collapsed.
        expandAllGroups();
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Geeft de menuItems voor de overview groep.
     *
     * @param settings   de settings
     * @param regionItem het regio item
     * @return een lijst met de nodige menu items
     */
    protected static List<MenuItem> getOverviewMenuItems(final Settings settings, final MenuItem regionItem) {
        List<MenuItem> overviewItems;
        if (settings != null) {
            overviewItems = new ArrayList<>();
            for (Channel channel : settings.getChannels()) {
                // Only channels with a positive id become menu items.
                if (channel.getId() > 0) {
                    overviewItems.add(new MenuItem(channel.getId(), channel.getName(), 0, NEWS24));
                }
            }
            if (AppConfig.menuHasRegion()) {
                // Math.min keeps the insert index valid: with fewer than two channels the region
                // item goes at the end instead of throwing IndexOutOfBoundsException.
                int regionItemPos = Math.min(REGION_ITEM_POSITION, overviewItems.size());
                overviewItems.add(regionItemPos, regionItem);
            }
        } else {
            if (AppConfig.menuHasRegion()) {
                // Arrays.asList returns a fixed-size list, so callers must not add to or remove
                // from the result in this branch.
                overviewItems = Arrays.asList(regionItem);
            } else {
                overviewItems = new ArrayList<>(0);
            }
        }
        return overviewItems;
    }

    /**
     * getRegioMenuItemTitle() returnt de titel van het regio menu item, aangevuld met de naam van de
     * favoriete site als die er is.
     *
     * @return een titel.
     */
    private String getRegioMenuItemTitle() {
        UserData userData = UserUtil.getUserData(getContext());
        String regioName = getResources().getString(R.string.menuRegio);
        if (userData != null) {
            DPPSite site = userData.getFavoriteSite();
            if (site != null) {
                // Example: a favourite site named "Gent" gives "<menuRegio>: Gent"; without user
                // data or a favourite site only the plain title is used.
                regioName += ": " + site.getName();
            }
        }
        return regioName;
    }

    /**
     * getUsePolicyMenuItem() Geeft een menu item terug voor de Use policy.
     * @return de gebruiksvoorwaarden.
     */
    private MenuItem getUsePolicyMenuItem() {
        Resources res = getResources();
        // Gives "<app name> <version> | <use policy>"; app_name is a different resource from the
        // appName used in the search title.
        String menuItemTitle = String.format("%s %s | %s",
                res.getString(R.string.app_name),
                AppConfig.getAppVersion(),
                res.getString(R.string.menuUsePolicy));
        return new MenuItem(menuItemTitle, 0, USE_POLICY);
    }

    /**
     * Zorgt dat de account groep wordt aangemaakt. Als de SSO actief is, wordt er een item toegevoegd om je
     * aan te melden voor de SSO.
     *
     * Elk app bevat een push item en een use policy item.
     * @return de items in de account groep.
     */
    private List<MenuItem> initAccountGroup() {
        final List<MenuItem> accountItems = new ArrayList<>();
        if (AppConfig.isSsoEnabled()) {
            // A stored access token counts as logged in; token validity is not checked here.
            boolean isLoggedIn = PreferencesUtil.getAccessToken(getContext()) != null;
            accountMenuItem = new MenuItem(getAccountMenuItemTitle(isLoggedIn), R.drawable.icon_menu_aanmelden, ACCOUNT);
            accountItems.add(accountMenuItem);
        }
        accountItems.add(new MenuItem(getResources().getString(R.string.menuPush), R.drawable.icon_menu_push, PUSH));
        accountItems.add(getUsePolicyMenuItem());
        return accountItems;
    }

    private String getAccountMenuItemTitle(final boolean isLoggedIn) {
        return isLoggedIn ? getResources().getString(R.string.menuAccountLogout) : getResources().getString(R.string.menuAccountLogin);
    }

    /**
     * Elke groep wordt expended met deze methode.
     */
    private void expandAllGroups() {
        // getGroupCount is read on every pass, so all groups present at call time are expanded.
        for (int i = 0; i < menuAdapter.getGroupCount(); i++) {
            expandGroup(i);
        }
    }

    /**
     * Na een login worden de titels van het account item en het regio item aangepast.
     * En geeft aan de adpter door dat deze ge-update moet worden.
     * @param isLoogedIn true als er is aangemeld. En false anders.
     */
    @Override
    public void loginFlowDone(final boolean isLoogedIn) {
        // accountMenuItem is only set when SSO is enabled, so this callback relies on arriving
        // only in that case.
        accountMenuItem.setTitle(getAccountMenuItemTitle(isLoogedIn));
        if (AppConfig.menuHasRegion()) {
            // The title is rebuilt because logging in can change the favourite site.
            regionMenuItem.setTitle(getRegioMenuItemTitle());
        }
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void actionDone() {
        if (AppConfig.menuHasRegion()) {
            regionMenuItem.setTitle(getRegioMenuItemTitle());
        }
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemSelected() {
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Annuleert de settings taak en meldt de receivers af.
     */
    public void activityFinished() {
        // Cancelling here can trigger onCancelled, which adds overview items to the adapter while
        // the view is being torn down.
        asyncTaskManager.doCancel(settingsTask);
        LocalReceiver.unregister(getContext(), receivers);
    }

    public MenuItem getSearchMenuItem() {
        return searchMenuItem;
    }
}
