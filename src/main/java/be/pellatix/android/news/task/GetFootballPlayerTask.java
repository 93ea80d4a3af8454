package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import java.io.Reader;

/**
 * Downloads one player's data for the given event and player id.
 */
public class GetFootballPlayerTask extends DownloadJSONTask<FootballPlayer> {
	private final String playerId;
	private final long eventId;

	public GetFootballPlayerTask(DataDownloadedReceiver receiver, Context context,
			View dialogView, long eventId,String playerId) {
		super(receiver, context, dialogView);
		this.eventId=eventId;
		this.playerId=playerId;
	}
	
	@Override
	String getJsonURL(Context context) {
		// The URL is built with getContext(), not the context parameter.
		return BackendV2Settings.getPlayerUrl(eventId,playerId,getContext());
	}

	@Override
	FootballPlayer parse(Reader reader) {
		return new JsonUtil<FootballPlayer>().parseJson(reader, FootballPlayer.class);
	}

}
