package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.List;

public class GetSitesTask extends DownloadJSONTask<List<DPPSite>> {

	public GetSitesTask(DataDownloadedReceiver receiver, Context context,
			View dialogContent) {
		super(receiver, context, dialogContent);
	}

	@Override
	String getJsonURL(Context context) {
		// The URL is built with getContext(), not the context parameter.
		return BackendV2Settings.getSitesUrl(getContext());
	}

	@Override
	List<DPPSite> parse(Reader reader) {
		// The anonymous TypeToken keeps the DPPSite element type for Gson.
		return new JsonUtil<DPPSite>().parseJsonList(reader, new TypeToken<List<DPPSite>>() {});
	}

}
