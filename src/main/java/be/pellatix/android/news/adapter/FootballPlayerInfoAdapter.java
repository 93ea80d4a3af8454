package be.pellatix.android.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.interfaces.ArticleDetailFootballTabSelectListener;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.model.football.FootballPlayerBiography;
import be.pellatix.android.news.model.football.FootballPlayerStats;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.FontUtil;
import be.pellatix.android.news.view.articledetail.FootballArticleTabView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list for one player: group 0 is the biography, and group 1 holds the statistics for
 * the selected tab, shown only when the player has stats.
 */
public class FootballPlayerInfoAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ArticleDetailFootballTabSelectListener {

    private FootballPlayer player;
    private int selectedStatisticsTab;

	private ViewGroup header;
	private ViewGroup statsTabs;
	private static final int MARGIN = 20;

    public FootballPlayerInfoAdapter(FootballPlayer player) {

        this.player = player;
    }

    @Override
    public int getGroupCount() {

        // The biography group is always present; the stats group is added only when the stats list
        // is not empty.
        return CollectionUtil.isEmpty(player.getStats()) ? 1 : 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        switch (groupPosition) {
            case 0:
                return player.getBiographyList().size();
            case 1:
                // Stats always show five fixed rows: games, goals, assists, yellow cards and red
                // cards.
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {

        switch (groupPosition) {
            case 0:
                return player.getBiographyList();
            case 1:
                return player.getStats();
            default:
                return null;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        switch (groupPosition) {
            case 0:
                return player.getBiographyList().get(childPosition);
            case 1:
                // selectedStatisticsTab indexes getStats(), so it must stay below the stats count;
                // it only changes through footballTabSelected.
                FootballPlayerStats selectedStats = player.getStats().get(selectedStatisticsTab);
                switch (childPosition) {
                    case 0:
                        return selectedStats.getGamesPlayed();
                    case 1:
                        return selectedStats.getGoals();
                    case 2:
                        return selectedStats.getAssists();
                    case 3:
                        return selectedStats.getYellowCards();
                    case 4:
                        return selectedStats.getRedCards();
                }
            // A stats child position above 4 falls through to this default and returns null.
            default:
                return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {

        return -1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return -1;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        Context ctx = parent.getContext();

		switch (groupPosition) {
		case 0:
			// Group views are built once and cached, and convertView is ignored, so the header and
			// tab row keep their state until notifyDataSetChanged clears them.
			return getHeaderView(ctx, parent);
		case 1:
			return getStatsTabView(ctx);
		default:
			return null;
		}
    }

	@Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        Context ctx = parent.getContext();
        ViewGroup rowView = (ViewGroup) convertView;

        // create new row view
        if (rowView == null) {
            rowView = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.football_player_info_row, parent, false);
            rowView.setTag(
                    new ViewHolder(
                            rowView.findViewById(R.id.infoValue),
                            rowView.findViewById(R.id.infoDescription)
                    )
            );
        }

        // update row view
        switch (groupPosition) {
            case 0:
                FootballPlayerBiography bio = player.getBiographyList().get(childPosition);
                updateRow(rowView, bio.getDescription(), bio.getValue(), null, ctx);
                break;
            case 1:
                FootballPlayerStats selectedStats = player.getStats().get(selectedStatisticsTab);
                switch (childPosition) {
                    case 0:
                        // Shown as games played followed by minutes in parentheses, e.g. 12 and
                        // 980 become "12 (980')".
                        updateRow(rowView, ctx.getString(R.string.gamesPlayed), selectedStats.getGamesPlayed() + " (" + selectedStats.getMinutesPlayed() + "')", null, ctx);
                        break;
                    case 1:
                        updateRow(rowView, R.string.goals, selectedStats.getGoals(), R.drawable.icon_goal, ctx);
                        break;
                    case 2:
                        updateRow(rowView, R.string.assists, selectedStats.getAssists(), null, ctx);
                        break;
                    case 3:
                        updateRow(rowView, R.string.yellow_cards, selectedStats.getYellowCards(), R.drawable.icon_yellow_card, ctx);
                        break;
                    case 4:
                        updateRow(rowView, R.string.red_cards, selectedStats.getRedCards(), R.drawable.icon_red_card, ctx);
                        break;
                }
                break;
        }

        return rowView;
    }

    private void updateRow(View rowView, int titleResId, int value, Integer icon, Context context) {

        updateRow(rowView, context.getString(titleResId), String.valueOf(value), icon, context);
    }

    private void updateRow(View rowView, CharSequence title, CharSequence value, Integer icon, Context context) {

        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.getInfoValue().setText(value);

        TextView infoDescription = holder.getInfoDescription();
        infoDescription.setText(title);

        if(icon != null) {

            Drawable iconDrawable = ContextCompat.getDrawable(context, icon);
            // The icon must be a BitmapDrawable, or this cast throws. The bounds are set to the
            // bitmap size because setCompoundDrawables draws nothing without bounds.
            Bitmap iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
            iconDrawable.setBounds(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());

            infoDescription.setCompoundDrawables(null, null, iconDrawable, null);
        }
        else {

            // Recycled rows may still carry an icon from another stat, so it is cleared
            // explicitly.
            infoDescription.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;
    }

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        // Returning true consumes the click, so groups cannot be collapsed.
        return true;
	}

	@Override
	public void footballTabSelected(int tabIndex) {

        selectedStatisticsTab = tabIndex;
        // This calls super, which keeps the cached stats tab row and its current selection, while
        // rows are redrawn for the new tab.
        super.notifyDataSetChanged();
	}

    private View getHeaderView(Context ctx, ViewGroup parent) {

        if (header != null)
            return header;

        header = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.football_player_header, parent, false);
        int backgroundColor = ContextCompat.getColor(ctx, R.color.footballPlayerInfoCellBackground);
        setTextOnHeaderTextView(player.getName(), R.id.playerName, backgroundColor, header, ctx);

        int color = getPlayerColor(ctx);
        setTextOnHeaderTextView((player.getJerseyNumber() != null) ? String.valueOf(player.getJerseyNumber()) : "", R.id.playerJerseyNumber, color, header, ctx);
        setTextOnHeaderTextView(player.getPlayingPosition() != null ? ctx.getString(player.getPlayingPosition().getStringResource()) : "", R.id.playerPosition, color, header, ctx);

		if (player.getPhotoUrl() != null) {
            ImageView playerPhoto = header.findViewById(R.id.playerPhoto);
            // The old image is cleared before loading, so a reused view does not briefly show
            // another photo.
            playerPhoto.setImageDrawable(null);
			playerPhoto.setScaleType(ScaleType.CENTER_CROP);
			playerPhoto.setBackgroundColor(Color.WHITE);
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
			BitmapUtil.getImageLoader(ctx).displayImage(BackendV2Settings.getPhotoUrl(player.getPhotoUrl(), ctx), playerPhoto, options);
		}

        return header;
    }

    private int getPlayerColor(Context ctx) {

        return player.getPlayingPosition() != null ? player.getPlayingPosition().getBackgroundColor() : ContextCompat.getColor(ctx, R.color.footballPlayerPositionUnknownColor);
    }

    private ViewGroup getStatsTabView(Context ctx) {

		if (statsTabs != null)
			return statsTabs;

		statsTabs = new LinearLayout(ctx);
		statsTabs.setBackgroundColor(Color.WHITE);
		statsTabs.setPadding(0, DimensionUtil.dpToPixels(ctx, MARGIN), 0, 0);
		// Tab 0 is selected first, which matches the default value of selectedStatisticsTab.
		new FootballArticleTabView(ctx, getTabTitles(), 0, this).addToContainer(statsTabs);
		return statsTabs;
	}

    private static void setTextOnHeaderTextView(CharSequence text, int viewId, int backgroundColor, View header, Context ctx) {

        TextView textView = header.findViewById(viewId);
        textView.setText(text);
        textView.setTypeface(FontUtil.getBebasNeueFont(ctx));
        textView.setBackgroundColor(backgroundColor);
    }

    private List<String> getTabTitles() {

        List<String> titles = new ArrayList<>(player.getStats().size());
        for (FootballPlayerStats stats : player.getStats()) {
            titles.add(stats.getName());
        }

        return titles;
    }

    public void setPlayer(FootballPlayer player) {

        this.player = player;
    }

	@Override
	public void notifyDataSetChanged() {
		// The cached group views are dropped so a new player or data gets a fresh header and tab
		// row; this also resets the visible tab and selectedStatisticsTab to 0.
		header = null;
        selectedStatisticsTab = 0;
        statsTabs = null;
        super.notifyDataSetChanged();
	}

	static class ViewHolder {

        private final TextView infoValue;
        private final TextView infoDescription;

        private ViewHolder(TextView value, TextView description) {

            this.infoValue = value;
            this.infoDescription = description;
        }

        public TextView getInfoValue() {

            return infoValue;
        }

        public TextView getInfoDescription() {

            return infoDescription;
        }
    }
}
