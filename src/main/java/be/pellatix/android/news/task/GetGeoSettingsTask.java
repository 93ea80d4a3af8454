package be.pellatix.android.news.task;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.util.List;

/**
 * Downloads the geo settings, then parses the result
 * into a list of Channel objects.
 */
public class GetGeoSettingsTask extends DownloadJSONTask<List<Channel>> {

	/**
	 * The receiver is typed to a list of Channel, matching what parse returns.
	 */
	public GetGeoSettingsTask(DataDownloadedReceiver<List<Channel>> receiver,
			Context context, View dialogContent) {
		super(receiver, context, dialogContent);
	}

	@Override
	String getJsonURL(Context context) {
		return BackendV2Settings.getGeoSettingsUrl(context);
	}

	@Override
	List<Channel> parse(Reader reader) {
		// An anonymous TypeToken keeps List<Channel> at runtime so Gson builds Channel elements.
		return new JsonUtil<Channel>().parseJsonList(reader, new TypeToken<List<Channel>>() {});
	}

}
