package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.football.FootballLineup;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import java.io.Reader;

/**
 * Downloads the football lineup for one event and parses it into a FootballLineup.
 */
public class GetFootballLineupTask extends DownloadJSONTask<FootballLineup> {
	private final long eventId;

	public GetFootballLineupTask(DataDownloadedReceiver receiver, Context context,
			View dialogView, long eventId) {
		super(receiver, context, dialogView);
		this.eventId=eventId;
	}
	
	@Override
	String getJsonURL(Context context) {
		// The URL is built with the context passed to this method, not the one from getContext().
		return BackendV2Settings.getLineUpUrl(eventId,context);
	}

	@Override
	FootballLineup parse(Reader reader) {
		return new JsonUtil<FootballLineup>().parseJson(reader, FootballLineup.class);
	}
}
