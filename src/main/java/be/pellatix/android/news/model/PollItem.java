package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * An option of a poll with its number of votes.
 */
public class PollItem implements Serializable {

	private int id;

	private String title;

	private int votes;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getVotes() {
		return votes;
	}

	public void addVote() {
		votes++;
	}
}
