package be.pellatix.android.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.FootballPlayerAdapter;
import be.pellatix.android.news.model.football.FootballPlayer;

import java.util.ArrayList;

/**
 * Swipeable pager of player pages for one event, opened for a result under REQUEST_CODE.
 */
public class FootballPlayerActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1;

    private static final String INTENT_PLAYERS = "players";
    private static final String INTENT_EVENT_ID = "eventId";
    private static final String INTENT_SELECTED_PLAYER_INDEX = "selectedPlayerIndex";

    /**
     * selectedPlayer is an index into players and becomes the first page shown, so it must lie
     * within the list.
     */
    public static void start(ArrayList<FootballPlayer> players, long eventId, int selectedPlayer, Activity activity) {
        Intent intent = new Intent(activity, FootballPlayerActivity.class);
        intent.putParcelableArrayListExtra(INTENT_PLAYERS, players);
        intent.putExtra(INTENT_EVENT_ID, eventId);
        intent.putExtra(INTENT_SELECTED_PLAYER_INDEX, selectedPlayer);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.football_player_viewpager_container);

        Bundle extras = getIntent().getExtras();
        ArrayList<FootballPlayer> players = extras.getParcelableArrayList(INTENT_PLAYERS);
        // getLong yields 0 when the event id extra is absent, so the adapter then receives 0 as
        // the event id.
        Long eventId = extras.getLong(INTENT_EVENT_ID);

        FootballPlayerAdapter footballPlayerAdapter = new FootballPlayerAdapter(this, eventId, players);

        ViewPager footballPlayerViewPager = findViewById(R.id.footballPlayerViewPager);
        footballPlayerViewPager.setAdapter(footballPlayerAdapter);
        // Must follow setAdapter, because the pager has no pages to select until the adapter is
        // set.
        footballPlayerViewPager.setCurrentItem(extras.getInt(INTENT_SELECTED_PLAYER_INDEX));
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }
}
