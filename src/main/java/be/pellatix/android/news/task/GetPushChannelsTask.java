package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.receiver.LoadPushChannelsReceiver;
import be.pellatix.android.news.util.LogUtil;

import java.util.ArrayList;

/**
 * Loads push channels in the background and hands them to the receiver on the UI thread.
 */
public class GetPushChannelsTask extends AsyncTask<Object, Void, ArrayList<PushChannel>> {

	private final LoadPushChannelsReceiver receiver;
	private final Context context;

	public GetPushChannelsTask(Context context,
			LoadPushChannelsReceiver receiver) {
		super();
		this.context = context;
		this.receiver = receiver;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList<PushChannel> doInBackground(Object... params) {
		// Any Throwable is logged and turned into a null result, which the receiver still gets.
		try {
			// Without a receiver nothing is loaded, since no one would use the result.
			if (receiver != null) {
				return (ArrayList<PushChannel>) DataProvider.getInstance()
						.getPushChannels(context, this);
			}
		} catch (Throwable e) {
			LogUtil.e(this.getClass().getSimpleName(),
					"Could not load Push Channels", e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<PushChannel> result) {
		if (receiver != null) {
			receiver.pushChannelsLoaded(result);
		}
	}
}
