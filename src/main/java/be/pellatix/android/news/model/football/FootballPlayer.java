package be.pellatix.android.news.model.football;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import be.pellatix.R;
import be.pellatix.android.news.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Player parsed by Gson and passed between screens as a Parcelable.
 */
public class FootballPlayer implements Parcelable {

	private String id;
	private String name;
	@SerializedName("jersey_number")
	private Integer jerseyNumber;
	@SerializedName("playing_position")
	private PlayingPosition playingPosition;
	@SerializedName("photo_url")
	private String photoUrl;
	private boolean captain;
	@SerializedName("bio")
	private List<FootballPlayerBiography> biographyList = new ArrayList<FootballPlayerBiography>();
	private List<FootballPlayerStats> stats = new ArrayList<FootballPlayerStats>();

	public FootballPlayer() {}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other corrupts every later field.
	 */
	private FootballPlayer(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		// jerseyNumber may be null, so it goes through readValue rather than readInt.
		this.jerseyNumber = (Integer) in.readValue(Integer.class
				.getClassLoader());
		String playingPositionName = in.readString();
		// An empty or null name means no position was written, so the field stays null instead of
		// valueOf throwing.
		if (!StringUtils.isEmpty(playingPositionName)) {
			this.playingPosition = PlayingPosition.valueOf(playingPositionName);
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getJerseyNumber() {
		return jerseyNumber;
	}

	public void setJerseyNumber(Integer jerseyNumber) {
		this.jerseyNumber = jerseyNumber;
	}

	public PlayingPosition getPlayingPosition() {
		return playingPosition;
	}

	public void setPlayingPosition(PlayingPosition playingPosition) {
		this.playingPosition = playingPosition;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public boolean isCaptain() {
		return captain;
	}

	public void setCaptain(boolean captain) {
		this.captain = captain;
	}

	public List<FootballPlayerBiography> getBiographyList() {
		return biographyList;
	}

	public void setBiographyList(List<FootballPlayerBiography> biographyList) {
		this.biographyList = biographyList;
	}

	public List<FootballPlayerStats> getStats() {
		return stats;
	}

	public void setStats(List<FootballPlayerStats> stats) {
		this.stats = stats;
	}

	/**
	 * The JSON value has to match a constant name exactly, or Gson leaves the position null.
	 */
	public enum PlayingPosition {
		/**
		 * All constants of this enum should have a background color and a
		 * string resource.
		 */
		KEEPER("#31cd00", R.string.keeper), DEFENDER("#ff9700",
				R.string.defender), MIDFIELDER("#0166ff",
				R.string.midfielder), FORWARD("#cd0303",
				R.string.forward);

		private final String backgroundColorValue;
		private final int stringResource;

		private PlayingPosition(String backgroundColorValue, int stringResource) {
			this.backgroundColorValue = backgroundColorValue;
			this.stringResource = stringResource;
		}

		/**
		 * Parses the hex string on every call; an invalid string would throw
		 * IllegalArgumentException.
		 */
		public final int getBackgroundColor() {
			return Color.parseColor(backgroundColorValue);
		}

		public final int getStringResource() {
			return this.stringResource;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only id, name, jersey number and position are written; photo, captain flag, biography and
	 * stats come back as defaults after unparcelling.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeValue(this.jerseyNumber);
		// Writes the constant name so the constructor can restore it with valueOf.
		dest.writeString(this.playingPosition == null ? null
				: this.playingPosition.toString());
	}

	public static final Parcelable.Creator<FootballPlayer> CREATOR = new Parcelable.Creator<FootballPlayer>() {
		@Override
		public final FootballPlayer createFromParcel(Parcel source) {
			return new FootballPlayer(source);
		}

		@Override
		public final FootballPlayer[] newArray(int size) {
			return new FootballPlayer[size];
		}
	};
}
