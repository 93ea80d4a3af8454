package be.pellatix.android.news.interfaces;

import be.pellatix.android.news.model.football.FootballPlayer;

import java.util.ArrayList;

public interface ArticleClickListener {

	public void onYouTubeThumbnailClick(String title, String URL);

	public void onHighlightClick(String highlightId);

	/**
	 * Passes the full player list along with the chosen player's id, so the receiver can show that
	 * player within the list.
	 */
	public void onFootballPlayerClick(ArrayList<FootballPlayer> player, long playerId, int id);
}
