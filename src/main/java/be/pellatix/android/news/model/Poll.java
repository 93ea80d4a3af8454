package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A poll whose total is computed lazily from the option votes and then cached.
 */
public class Poll extends Model {

	private int id;
	private String title;
	@SerializedName("options")
	private final List<PollItem> pollItems = new ArrayList<PollItem>();
	private Integer totalValue;

	@Override
	public ModelType getModelType() {
		return ModelType.POLL;
	}

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public List<PollItem> getPollItems() {
		return Collections.unmodifiableList(pollItems);
	}

	public int getTotalValue() {

		// Summed once on first call; later changes to the items are seen only through
		// addVoteToPollItem.
		if (totalValue == null) {

			totalValue = 0;

			for (final PollItem pollItem : pollItems) {
				totalValue += pollItem.getVotes();
			}
		}

		return totalValue;
	}

	/**
	 * Add a new vote to the field with that specific id
	 * 
	 * @param id
	 *            to add the vote for
	 */
	public void addVoteToPollItem(final int id) {
		// Only the first option with this id gets the vote; an unknown id changes nothing.
		for (final PollItem pollItem : pollItems) {

			if (pollItem.getId() == id) {
				// Calling getTotalValue first makes sure the cache is filled before the vote is added,
				// so a total of 10 becomes 11.
				totalValue = getTotalValue() + 1;
				pollItem.addVote();
				break;
			}
		}
	}
}
