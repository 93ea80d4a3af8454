package mobi.zennotix.pellatix.common.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.pellatix.common.models.AdvertisingIds;
import mobi.zennotix.pellatix.common.utils.HashUtils;

public class GetAdvertisingIdTask extends AsyncTask<Void, Void, AdvertisingIds> {
    private static final String TAG = "GetAdvertisingIdTask";

    public interface GetAdvertisingIdListener {
        /**
         * Callback that is invoked when the advertising id is retrieved.
         *
         * @param advertisingId      The advertising id.
         * @param hashedAdvertisingId The hashed advertising id.
         */
        void onGetAdvertisingId(String advertisingId, String hashedAdvertisingId);

        /**
         * Callback that is invoked when the task was unable to retrieve the advertising id.
         */
        void onGetAdvertisingIdFailed();
    }

    private final Context context;
    private final GetAdvertisingIdListener listener;

    public GetAdvertisingIdTask(Context context, GetAdvertisingIdListener listener) {
        // Keeps the application context so the task does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected AdvertisingIds doInBackground(Void... voids) {
        AdvertisingIds result = null;
        AdvertisingIdClient.Info idInfo = null;
        try {
            // Any failure, such as Play services being unavailable, leaves idInfo null and the
            // task yields no ids.
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        try {
            // When the user limits ad tracking no ids are returned, and the listener receives a
            // failure.
            if (idInfo != null && !idInfo.isLimitAdTrackingEnabled()) {
                // The MD5 hex string is cut to its first 16 characters; a null id ends here in the
                // NullPointerException catch.
                String hashedAdvertisingId = HashUtils.toMd5Hash(idInfo.getId()).substring(0, 16);
                result = new AdvertisingIds(idInfo.getId(), hashedAdvertisingId);
            }
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(AdvertisingIds adIds) {
        super.onPostExecute(adIds);
        if (listener != null) {
            // An empty id counts as a failure just as a null result does.
            if (adIds == null || TextUtils.isEmpty(adIds.getAdvertisingId())) {
                listener.onGetAdvertisingIdFailed();
            } else {
                listener.onGetAdvertisingId(adIds.getAdvertisingId(), adIds.getHashedAdvertisingId());
            }
        }
    }
}
