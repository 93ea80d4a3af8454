package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.football.FootballStat;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.List;

/**
 * Downloads the statistics for one event as a list of FootballStat.
 */
public class GetFootballStatsTask extends DownloadJSONTask<List<FootballStat>> {
	private final long mEventId;

	public GetFootballStatsTask(final long eventId, DataDownloadedReceiver receiver, Context context, View dialogView) {
		super(receiver, context, dialogView);
		this.mEventId = eventId;
	}

	@Override
	String getJsonURL(Context context) {
		return BackendV2Settings.getStatsUrl(mEventId,context);
	}

	@Override
	List<FootballStat> parse(Reader reader) {
		// A TypeToken subclass keeps the generic element type, which a plain List.class would
		// lose.
		return new JsonUtil<FootballStat>().parseJsonList(reader, new TypeToken<List<FootballStat>>() {});
	}
}
