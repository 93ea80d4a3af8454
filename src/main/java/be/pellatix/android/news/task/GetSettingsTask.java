package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.exception.NetworkException;
import be.pellatix.android.news.exception.TaskCancelledException;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;

public class GetSettingsTask extends BaseDownloadTask<Object, Settings> {

	public GetSettingsTask(DataDownloadedReceiver<Settings> receiver, Context context, View dialogContent) {
		super(receiver, context, dialogContent);
	}

	/**
	 * Returns either cached Settings, if available; otherwise retrieve the
	 * Settings from the JSON service, parse and cache.
	 */
	@Override
	protected Settings doInBackground(Object... ignore) {
		// Cancellation is ignored and other errors are logged; both give a null result.
		try {
			return downloadSettings(this, getContext());
		} catch (TaskCancelledException e) {
			//ignore
		} catch (Throwable e) {
			LogUtil.e("GetSettingsTask", "Could not retrieve settings", e);
		}
		return null;
	}

	private static Settings downloadSettings(AsyncTask<?,?,?> task, Context context) throws NetworkException, TaskCancelledException, IOException {
		Settings result = null;
		Connection connection = null;
		// A cached value skips the network entirely; only a non-null parse result is cached.
		result = AppConfig.getSettings();
		if (result == null) {
			String url = BackendV2Settings.getSettingsUrl(context);
			try {
				connection = getConnection(url, task, null);
				result = parse(connection.getReader());
				if (result != null) {
					AppConfig.setSettings(result);
				}
			} finally {
				// Closes the connection even when parsing or the download throws.
				IOUtil.closeQuietly(connection);
			}
		}
		return result;
	}
	
	protected static Settings parse(Reader reader) {
		// Uses its own Gson with a fixed date format and the Channel adapter instead of the shared
		// JsonUtil builder.
		Gson gson = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
			.registerTypeAdapter(Channel.class, new Channel())
			.create();
		return gson.fromJson(reader, Settings.class);
	}
}
