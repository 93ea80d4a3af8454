package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetFootballPlayerTask;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.ViewUtil;

import java.util.List;

/**
 * Pager with one page per player in the list; each page loads its player's details through a task
 * and reports back through dataDownloaded.
 */
public class FootballPlayerAdapter extends BasePagerAdapter implements DataDownloadedReceiver<FootballPlayer> {

    private final Context context;
    private final long eventId;
    private final List<FootballPlayer> players;

    public FootballPlayerAdapter(Context context, long eventId, List<FootballPlayer> players) {

        // The context must be a BaseActivity, or this cast throws ClassCastException at
        // construction.
        super((BaseActivity)context);
        this.context = context;
        this.eventId = eventId;
        this.players = players;
    }

    @Override
    public int getCount() {

        return players.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false because the view is attached below with container.addView, so it
        // is added only once.
        View playerView = LayoutInflater.from(context).inflate(R.layout.football_player_view, container, false);
        // The page is registered so a swipe refresh on any page can also reload the other visible
        // pages.
        addViewToVisibleViews(position, playerView);
        ViewUtil.initSwipeRefreshLayout(playerView, new SwipeRefreshListener(position));

        container.addView(playerView);
        showSpinner(playerView, true);
        loadPlayer(position, playerView);

        return playerView;
    }

    private void loadPlayer(int position, View playerView) {

        FootballPlayer player = players.get(position);
        // The list adapter is filled from the existing player data only when that data already
        // holds a name; otherwise the page waits for the task to return.
        if(StringUtils.isNotEmpty(player.getName())) {
            addAdapterToListView(playerView.findViewById(R.id.footballPlayerInfoList), player);
        }
        executeTask(position, new GetFootballPlayerTask(this, context, playerView, eventId, player.getId()));
    }

    @Override
    public void dataDownloaded(FootballPlayer dataItem, View playerView) {

        // The refresh indicator is stopped on success and on failure alike, so a failed reload
        // does not leave it spinning.
        ViewUtil.stopRefreshing(playerView.findViewById(R.id.swipeContainer));

        showSpinner(playerView, false);
        if (dataItem != null) { // item is downloaded

            View errorMsg = playerView.findViewById(R.id.errorMessage);
            errorMsg.setVisibility(View.GONE);
            ExpandableListView listView = playerView.findViewById(R.id.footballPlayerInfoList);
            // An adapter already on the list is updated in place, so reloading a page keeps the
            // same list.
            FootballPlayerInfoAdapter adapter = getAdapter(dataItem, listView);
            int groupCount = adapter.getGroupCount();
            // Every group is expanded here; together with the group click handler returning true,
            // the sections always stay open.
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }
        } else {
            TextView errorMsg = playerView.findViewById(R.id.errorMessage);
            // If the layout has no error view, a failed download only hides the spinner.
            if (errorMsg != null) {
                errorMsg.setText(PageType.FOOTBALL_PLAYER.getErrorMsg(context));
                errorMsg.setVisibility(View.VISIBLE);
            }
        }
    }

	private FootballPlayerInfoAdapter getAdapter(FootballPlayer dataItem, ExpandableListView listView) {
		FootballPlayerInfoAdapter adapter = (FootballPlayerInfoAdapter) listView.getExpandableListAdapter();
		if (adapter == null) {
			adapter = addAdapterToListView(listView, dataItem);
		} else {
			adapter.setPlayer(dataItem);
			adapter.notifyDataSetChanged();
		}
		return adapter;
	}

	@Override
    public int getItemPosition(Object object) {

        // POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged, which
        // starts new downloads.
        return POSITION_NONE;
    }

    private FootballPlayerInfoAdapter addAdapterToListView(ExpandableListView list, FootballPlayer player) {

        FootballPlayerInfoAdapter infoAdapter = new FootballPlayerInfoAdapter(player);
        list.setAdapter(infoAdapter);
        list.setOnGroupClickListener(infoAdapter);
        return infoAdapter;
    }

    private void showSpinner(View playerView, boolean show) {

        playerView.findViewById(R.id.spinner).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        private final int position;

        private SwipeRefreshListener(int position) {

            this.position = position;
        }

        /**
         * Reloads the page that was swiped and every visible page that shows an error; other pages
         * that loaded fine stay as they are.
         */
        @Override
        public void onRefresh() {

            SparseArray<View> visibleViews = getCurrentVisibleViews();
            for(int i=0; i<visibleViews.size(); i++) {
                int pos = visibleViews.keyAt(i);
                View v = visibleViews.get(pos);
                if(v != null) {
                    // Each page layout must contain errorMessage, or this line throws a
                    // NullPointerException.
                    boolean hasErrorMessage = v.findViewById(R.id.errorMessage).getVisibility() == View.VISIBLE;
                    if(hasErrorMessage || pos == position) { // reload player in view or the one that triggered the swipe action
                        loadPlayer(pos, v);
                    }
                }
            }
        }
    }
}
