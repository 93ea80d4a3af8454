package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.AuthenticationActivity;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.activity.News24Activity;
import be.pellatix.android.news.activity.PhotoAlbumsActivity;
import be.pellatix.android.news.activity.PushMessageActivity;
import be.pellatix.android.news.activity.PushSettingsActivity;
import be.pellatix.android.news.activity.RegionOverviewActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.MenuItem;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.receiver.MenuItemSelectionReceiver;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.GooglePlayUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.MenuUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the navigation drawer, which also handles its child and group clicks. Groups are
 * lists of menu items in display order; group 0 has no header, groups 1 and 2 get the overview and
 * settings titles.
 */
public class MenuAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private static final int USE_POLICY_TEXT_SIZE = 12;
    private static final int DEFAULT_TEXT_SIZE = 16;

    public static final int HOME_BUTTON_RESULT = 99;

    private final Context mContext;
    private final List<List<MenuItem>> menuItemsByGroup = new ArrayList<List<MenuItem>>();

    public MenuAdapter(Context context) {
        mContext = context;
    }

    /**
     * Empty or null child lists are dropped, so the positions of later groups shift. Callers must
     * add groups in an order where each position is at most the current group count, or add throws
     * IndexOutOfBoundsException.
     */
    public void addGroup(List<MenuItem> children, int position) {
        if(CollectionUtil.isNotEmpty(children)) {
            menuItemsByGroup.add(position, children);
        }
    }

    @Override
    public int getGroupCount() {
        return menuItemsByGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).size();
    }

    @Override
    public List<MenuItem> getGroup(int groupPosition) {
        return menuItemsByGroup.get(groupPosition);
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).get(childPosition);
    }

    /**
     * All ids are 0 and hasStableIds is false, so the list view cannot tell items apart by id and
     * rebinds by position.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //we need an empty view for the topmost group
        if (groupPosition == 0) {
            return new View(mContext);
        }
        // A fresh cell is inflated on every call rather than reusing convertView, because position
        // 0 returns a bare View that cannot serve as a group cell.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.menu_group_cell, parent, false);
        TextView textView = convertView.findViewById(R.id.menuGroupTitle);
        Resources resources = mContext.getResources();
        // Groups beyond 2 keep whatever title the layout itself holds.
        switch (groupPosition) {
            case 1:
                textView.setText(resources.getString(R.string.menuGroupOverview));
                break;
            case 2:
                textView.setText(resources.getString(R.string.menuGroupSettings));
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Recycled cells carry the previous item's background, icon visibility and text size, so
        // every branch below sets all three again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.menu_item_cell, parent, false);
        }

        MenuItem menuItem = getChild(groupPosition, childPosition);

        // if the current menu item set in the AppState is the same as this menu item, we highlight this menu item for the next
        // time the menu is opened
        // exception: the first menu item should be highlighted by default on Startpage
        if(mContext instanceof StartpageActivity) {
            // On the start page, highlighting depends only on the start page category and not on
            // AppState. Only the first item of the first group can be highlighted, and only when
            // the category is "home" (case ignored).
            boolean firstMenuItem = groupPosition == 0 && childPosition == 0;
            String category = getCategory((StartpageActivity) mContext);
            if(firstMenuItem && "home".equalsIgnoreCase(category)) {
                convertView.setBackgroundResource(R.color.menuItemSelectedBackgroundColor);
            } else {
                convertView.setBackgroundResource(R.drawable.menu_item_unselected_background_color);
            }
        } else {
            MenuItem selectedMenuItem = AppState.getInstance().getCurrentMenuItem();
            if(selectedMenuItem != null && menuItem.equals(selectedMenuItem)) {
                convertView.setBackgroundResource(R.color.menuItemSelectedBackgroundColor);
            } else {
                convertView.setBackgroundResource(R.drawable.menu_item_unselected_background_color);
            }
        }

        TextView textView = convertView.findViewById(R.id.menuItemTitle);
        ImageView imageView = convertView.findViewById(R.id.menuItemIcon);
        textView.setText(menuItem.getTitle());
        // Icon ids of 0 or less mean no icon. INVISIBLE keeps the icon's space so titles stay
        // aligned.
        if (menuItem.getIconResId() > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(menuItem.getIconResId());
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        // Use-policy items use smaller text and drop the icon space entirely with GONE, which
        // overrides the visibility set just above.
        if (menuItem.getContentType() == MenuItem.ContentType.USE_POLICY) {
            textView.setTextSize(USE_POLICY_TEXT_SIZE);
            imageView.setVisibility(View.GONE);
        } else {
            textView.setTextSize(DEFAULT_TEXT_SIZE);
        }

        return convertView;
    }

    /**
     * Returns null when the activity has no start page yet; the equalsIgnoreCase call above
     * handles that null.
     */
    private String getCategory(StartpageActivity activity) {
        String category = null;
        Startpage startpage = activity.getStartpage();
        if(startpage != null) {
            category = startpage.getCategory();
        }
        return category;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Opens the target screen for the tapped item, finishes the current activity when the item
     * calls for it, closes the drawer, and records the selection. Non-activity branches cast
     * mContext to Activity or BaseActivity, so this adapter must be built with such an activity.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        MenuItem menuItem = getChild(groupPosition, childPosition);
        boolean handled;
        boolean closeCurrentActivity;
        boolean selectionMade = true;

        AppState appState = AppState.getInstance();

        // when clicking twice on the same menu item, nothing happens
        if (menuItem.getContentType() != MenuItem.ContentType.SEARCH && menuItem.equals(appState.getCurrentMenuItem())) {
            handled = true;
            closeCurrentActivity = false;
            selectionMade = false;

        // an activity that was marked to be closed when using the menu should finish
        } else {
            // An activity registered earlier, for example by the account item, is finished on the
            // next menu use and then cleared so it is not finished twice.
            Context closeContext = appState.getActivityToCloseWhenUsingMenu();
            if (closeContext != null) {
                MenuUtil.finishActivityIfNeeded(closeContext);
                appState.setActivityToCloseWhenUsingMenu(null);
            }

            switch (menuItem.getContentType()) {
                // Home does not start anything; it sets HOME_BUTTON_RESULT for the caller and
                // finishes the current activity, which returns control to the activity below it.
                case HOME:
                    handled = true;
                    closeCurrentActivity = true;
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).setResult(HOME_BUTTON_RESULT);
                    }
                    break;
                case NEWS24:
                    // Returns false when News24Activity is already showing and only switches
                    // channel, so that activity stays open.
                    closeCurrentActivity = startNews24Activity(menuItem);
                    handled = true;
                    break;
                case TOP10:
                    ArticleDetailSwipeActivity.start(mContext, DetailArticle.TopType.TOP_10_MOST_READ);
                    closeCurrentActivity = true;
                    handled = true;
                    break;
                case PHOTO:
                    PhotoAlbumsActivity.start((Activity)mContext, appState.getRootNavigationId(), appState.getNavigationRoot(), null);
                    closeCurrentActivity = true;
                    handled = true;
                    break;
                case SEARCH:
                    final BaseActivity activity = (BaseActivity) mContext;
                    AppState.getInstance().setActivityToCloseWhenSearching(activity);
                    activity.onSearchRequested();
                    handled = true;
                    // This path returns before the selection is recorded and skips the grey
                    // background and the finish step. The drawer is closed here because the shared
                    // closeDrawer call below is never reached.
                    closeDrawer();
                    //Don't make any selection until user returns from searching
                    return handled;
                case REGION:
                    RegionOverviewActivity.start(mContext);
                    closeCurrentActivity = true;
                    handled = true;
                    break;
                case ACCOUNT:
                    // Registers this activity so it is finished on the next menu use, not now, so
                    // it stays behind the authentication screen.
                    appState.setActivityToCloseWhenUsingMenu(mContext);
                    AuthenticationActivity.start(mContext, null, -1);
                    closeCurrentActivity = false;
                    handled = true;
                    break;
                case PUSH:
                    // When Play services are not valid, the method returns without closing the
                    // drawer or recording a selection.
                    if(GooglePlayUtil.validatePlayServices((Activity) mContext)) {
                        // This compares two distinct constant strings, so the condition is always
                        // false and only PushMessageActivity is started.
                        if ("hln".equals("trn")) {
                            Intent intent = new Intent(mContext, PushSettingsActivity.class);
                            mContext.startActivity(intent);
                            closeCurrentActivity = true;
                        } else {
                            PushMessageActivity.start(mContext, false);
                            closeCurrentActivity = true;
                        }
                        handled = true;
                    } else {
                        return true;
                    }
                    break;
                case USE_POLICY:
                    InAppWebViewActivity.start(mContext.getString(R.string.about_url), true, mContext);
                    closeCurrentActivity = true;
                    handled = true;
                    break;
                default:
                    closeCurrentActivity = true;
                    handled = true;
                    break;
            }

            // give the clicked item a grey background
            v.setBackgroundColor(Color.LTGRAY);

            // Finishing happens after the new activity is started, so there is always a screen to
            // show.
            if (closeCurrentActivity) {
                MenuUtil.finishActivityIfNeeded(mContext);
            }
        }

        closeDrawer();

        // The previous item is saved before it is overwritten. Receivers are notified only after
        // both values are set.
        if(selectionMade) {
            appState.setPreviousMenuItem(appState.getCurrentMenuItem());
            appState.setCurrentMenuItem(menuItem);
            // notify the BaseActivities
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(MenuItemSelectionReceiver.createIntent());
        }
        return handled;
    }

    /**
     * Returns true only when a new News24Activity was started. When the current activity already
     * shows the non-region News24, it moves to the item's channel instead, or to position 0 when
     * the item has no content id.
     */
    private boolean startNews24Activity(MenuItem menuItem) {
        boolean handled = false;
        if ((mContext instanceof News24Activity) && !((News24Activity) mContext).isRegionNews24()) {
            //we are already in category Nieuws24 => select
            News24Activity news24Activity = (News24Activity)mContext;
            int position = 0;
            if(menuItem.getContentId() != null) {
                position = news24Activity.getIndexByChannelId(menuItem.getContentId());
            }
            news24Activity.moveToSelectedChannel(position);
        } else {
            //another activity is opened => start News24Activity
            News24Activity.start(mContext, menuItem.getContentId(), false);
            handled = true;
        }
        return handled;
    }

    private void closeDrawer() {
        ((BaseActivity) mContext).closeDrawer();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consumes every group click so groups can never be collapsed.
        return true;
    }

    /**
     * Called from NewsOverviewActivity when the news overview's activeTab has changed.
     * 
     * @param context
     * @param tabIndex Index of the tab that has become active. -1 indicates the home tab is selected.
     */
    public void newsOverviewItemChanged(Context context, int tabIndex) {
        try {
            int indexOfMenuItem = tabIndex;
            // Tabs 0 to 2 shift down by one, and higher tabs shift too when the menu has no region
            // item. For example, with a region item, tab 2 maps to child 1 and tab 3 stays child
            // 3, skipping child 2.
            if (tabIndex <= 2 || tabIndex > 2 && !AppConfig.menuHasRegion()) {
                indexOfMenuItem--;
            }
    
            MenuItem menuItem = indexOfMenuItem < 0 ? getChild(0, 1) : getChild(1, indexOfMenuItem);
            AppState.getInstance().setCurrentMenuItem(menuItem);
            // notify the BaseActivities
            LocalBroadcastManager.getInstance(context).sendBroadcast(MenuItemSelectionReceiver.createIntent());
        } catch (Throwable t) {
            LogUtil.w(getClass().getSimpleName(), "Could not handle newsOverviewItemChanged", t);
        }
    }

}
