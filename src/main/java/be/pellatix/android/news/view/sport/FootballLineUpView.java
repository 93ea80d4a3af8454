package be.pellatix.android.news.view.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.interfaces.ArticleClickListener;
import be.pellatix.android.news.model.football.FootballLineup;
import be.pellatix.android.news.model.football.FootballLineupTeam;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.DownloadJSONTask;
import be.pellatix.android.news.task.GetFootballLineupTask;
import be.pellatix.android.news.util.FontUtil;
import be.pellatix.android.news.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * View that shows the football lineup.
 */
@SuppressLint("ViewConstructor")
public class FootballLineUpView extends FootballLiveBaseView<FootballLineup> implements DataDownloadedReceiver<FootballLineup> {

    /**
     * Passed to setTextSize, which treats it as scaled pixels.
     */
    private static final int TEXT_BENCH_SIZE = 20;
    private FootballLineUpPlayerSelectListener playerSelectListener;
    private final ArticleClickListener footballLineUpListener;

    public FootballLineUpView(Context context, ArticleClickListener footballLineUpListener) {
        super(context);
        this.footballLineUpListener = footballLineUpListener;
    }

    /**
     * Only a null lineup counts as empty; a lineup with no players still goes to updateUI.
     */
    @Override
    protected boolean isDataEmpty(FootballLineup data) {
        return data == null;
    }

    @Override
    protected DownloadJSONTask getTask() {
        return new GetFootballLineupTask(this, getContext(), this, getEventId());
    }

    @Override
    protected void updateUI(FootballLineup data) {
        // Recreated on each update so clicks resolve against the teams of the current data.
        playerSelectListener = new FootballLineUpPlayerSelectListener(data, getEventId(), footballLineUpListener);
        addHeader(data);
        FootballLineupTeam homeTeamModel = data.getHomeTeam();
        FootballLineupTeam awayTeamModel = data.getAwayTeam();
        // The longer of the two lists sets the row count; the shorter side leaves its slot in the
        // extra rows unfilled.
        int listSize = Math.max(homeTeamModel.getPlayers().size(), awayTeamModel.getPlayers().size());
        addPlayersView(homeTeamModel.getPlayers(), awayTeamModel.getPlayers(), listSize, false);
        listSize = Math.max(homeTeamModel.getPlayersBench().size(), awayTeamModel.getPlayersBench().size());
        // The bench heading and rows are added only when at least one team has bench players.
        if (listSize > 0) {
            addBenchTextView(getContext());
            addPlayersView(homeTeamModel.getPlayersBench(), awayTeamModel.getPlayersBench(), listSize, true);
        }
    }

    @Override
    protected PageType getFootballViewType() {
        return PageType.FOOTBALL_LINEUP;
    }

    private void addPlayersView(List<FootballPlayer> homeTeamPlayers, List<FootballPlayer> awayTeamPlayers, int listSize, boolean isBenchPlayers) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < listSize; i++) {
            // Inflated with this as parent only for layout params, then added explicitly before
            // being filled.
            View view = inflater.inflate(R.layout.football_player_cell, this, false);
            addView(view);
            updateView(homeTeamPlayers, awayTeamPlayers, i, view, isBenchPlayers);
        }
    }

    private void addBenchTextView(Context context) {
        TextView benchTextView = new TextView(context);
        benchTextView.setText(R.string.football_bench);
        benchTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        benchTextView.setTypeface(FontUtil.getBebasNeueFont(context));
        benchTextView.setTextSize(TEXT_BENCH_SIZE);
        benchTextView.setPadding(0, 10, 0, 10);
        addView(benchTextView);
    }

    private void addHeader(FootballLineup data) {
        // The formation header appears only when both teams have a formation.
        if (StringUtils.isNotEmpty(data.getHomeTeam().getFormation()) && StringUtils.isNotEmpty(data.getAwayTeam().getFormation())) {
            View header = LayoutInflater.from(getContext()).inflate(R.layout.football_lineup_header, this, false);
            addView(header);

            TextView homeTeamFormation = header.findViewById(R.id.homeTeamFormationTextView);
            TextView awayTeamTeamFormation = header.findViewById(R.id.awayTeamFormationTextView);
            homeTeamFormation.setText(data.getHomeTeam().getFormation());
            awayTeamTeamFormation.setText(data.getAwayTeam().getFormation());
        }
    }

    private void updateView(List<FootballPlayer> homeTeamPlayers, List<FootballPlayer> awayTeamPlayers, int position, View view, boolean isBenchPlayers) {
        updatePlayerView(homeTeamPlayers, position, view, R.id.homePlayerNameTextView, R.id.homePlayerColorView, R.id.homePlayerNumberTextView, R.id.homePlayerView, R.id.homeTeamCaptainIcon, true, isBenchPlayers);
        updatePlayerView(awayTeamPlayers, position, view, R.id.awayPlayerNameTextView, R.id.awayPlayerColorView, R.id.awayPlayerNumberTextView, R.id.awayPlayerView, R.id.awayTeamCaptainIcon, false, isBenchPlayers);
    }

    private void updatePlayerView(List<FootballPlayer> teamPlayers, int position, View view, int nameTextViewId, int colorViewId, int numberTextViewId, int playerViewId, int captainIcon, boolean isHomePlayer, boolean isBenchPlayer) {
        // Positions past the end of this team's list leave the slot untouched, which happens when
        // one team has fewer players.
        if (teamPlayers != null && position >= 0 && position < teamPlayers.size()) {
            FootballPlayer footballPlayer = teamPlayers.get(position);
            View playerView = view.findViewById(playerViewId);
            TextView playerNameTextView = view.findViewById(nameTextViewId);
            TextView playerNumberTextView = view.findViewById(numberTextViewId);
            playerView.setVisibility(View.VISIBLE);
            playerView.setOnTouchListener(new LineupViewTouchListener(getContext(), position, playerView, playerNameTextView, footballPlayer, playerNumberTextView, isHomePlayer, isBenchPlayer, playerSelectListener));
            playerNameTextView.setText(footballPlayer.getName());
            if (footballPlayer.getPlayingPosition() != null) {
                view.findViewById(colorViewId).setBackgroundColor(footballPlayer.getPlayingPosition().getBackgroundColor());
            } else {
                view.findViewById(colorViewId).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.footballPlayerPositionUnknownColor));
            }

            Integer jerseyNumber = footballPlayer.getJerseyNumber();
            if (jerseyNumber != null) {
                playerNumberTextView.setText(jerseyNumber.toString());
            }
            // The icon is only ever made visible here; it relies on the layout's default state for
            // non-captains.
            if (footballPlayer.isCaptain()) {
                view.findViewById(captainIcon).setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void dataDownloaded(FootballLineup data, View view) {
        onDataDownloadComplete(data);
    }

    @Override
    protected CharSequence getEmptyViewErrorText() {
        final LiveFootballEvent event = getEvent();
        // A start date still in the future means the lineup is not published yet, so a different
        // message is shown.
        if (event != null && event.getStartDate() != null && event.getStartDate().after(new Date())) {
            return getContext().getString(R.string.football_lineup_before_match);
        } else {
            return getContext().getString(R.string.football_lineup_empty);
        }
    }

    static class FootballLineUpPlayerSelectListener {

        private final FootballLineupTeam homeTeam;
        private final FootballLineupTeam awayTeam;
        private final long eventId;
        private final ArticleClickListener footballLineUpListener;

        private FootballLineUpPlayerSelectListener(FootballLineup lineUpModel, long eventId, ArticleClickListener footballLineUpListener) {
            homeTeam = lineUpModel.getHomeTeam();
            awayTeam = lineUpModel.getAwayTeam();
            this.eventId = eventId;
            this.footballLineUpListener = footballLineUpListener;
        }

        /**
         * Maps a tapped row to an index in the combined players-plus-bench list. For example, with
         * 11 starters, bench row 2 becomes index 13.
         */
        public void footballPlayerSelected(int position, boolean isHomeTeam, boolean isBenchPlayer) {
            // The cast requires getPlayersAndBenchPlayer to return an ArrayList, or it throws
            // ClassCastException.
            final ArrayList<FootballPlayer> players = (ArrayList<FootballPlayer>) (isHomeTeam ? homeTeam.getPlayersAndBenchPlayer() : awayTeam.getPlayersAndBenchPlayer());
            int realPosition = !isBenchPlayer ? position : position + (isHomeTeam ? homeTeam.getPlayers().size() : awayTeam.getPlayers().size());
            footballLineUpListener.onFootballPlayerClick(players, eventId, realPosition);
        }
    }

    /**
     * Gives press feedback on a player cell and reports a selection only when the finger lifts
     * inside the cell.
     */
    class LineupViewTouchListener implements OnTouchListener {

        private final FootballLineUpPlayerSelectListener footballLineUpPlayerSelectListener;
        private final Rect viewRect;
        private final int index;
        private final View playerView;
        private final TextView playerNameTextView;
        private final FootballPlayer footballPlayer;
        private final TextView playerNumberTextView;
        private final int normalBackground;
        private final boolean isHomePlayer;
        private final boolean isBenchPlayer;


        private LineupViewTouchListener(Context context, int index, View playerView, TextView playerNameTextView, FootballPlayer footballPlayer, TextView playerNumberTextView, boolean isHomePlayer, boolean isBenchPlayer, FootballLineUpPlayerSelectListener footballLineUpPlayerSelectListener) {
            this.index = index;
            this.playerView = playerView;
            this.playerNameTextView = playerNameTextView;
            this.footballPlayer = footballPlayer;
            this.playerNumberTextView = playerNumberTextView;
            this.viewRect = new Rect();
            normalBackground = ContextCompat.getColor(context, R.color.footballLineUpCellBackground);
            this.isHomePlayer = isHomePlayer;
            this.isBenchPlayer = isBenchPlayer;
            this.footballLineUpPlayerSelectListener = footballLineUpPlayerSelectListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Refreshed on each event because the cell may have moved since the listener was
            // created.
            viewRect.set(playerView.getLeft(), playerView.getTop(), playerView.getRight(), playerView.getBottom());

            boolean eventHandled = false;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Set bold
                playerNameTextView.setTypeface(null, Typeface.BOLD);
                if (footballPlayer.getPlayingPosition() != null) {
                    playerNumberTextView.setBackgroundColor(footballPlayer.getPlayingPosition().getBackgroundColor());
                } else {
                    playerNumberTextView.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.footballPlayerPositionUnknownColor));
                }
                // Consuming ACTION_DOWN is required to receive the following MOVE and UP events.
                eventHandled = true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE || event.getActionMasked() == MotionEvent.ACTION_UP ||  event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                // Converts the touch point to the parent's coordinates, matching the rectangle
                // built from the cell's bounds.
                boolean inViewRect = viewRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY());
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_OUTSIDE || (event.getActionMasked() == MotionEvent.ACTION_MOVE && !inViewRect)) {
                    // Set normal
                    playerNameTextView.setTypeface(null, Typeface.NORMAL);
                    playerNumberTextView.setBackgroundColor(normalBackground);
                    eventHandled = true;

                    // Only an UP inside the cell counts as a click; cancel, outside touches and
                    // moving off just restore the normal look.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && inViewRect && footballLineUpPlayerSelectListener != null) {
                        footballLineUpPlayerSelectListener.footballPlayerSelected(index, isHomePlayer, isBenchPlayer);
                    }
                }
            }
            return eventHandled;
        }
    }
}
