/*
 * Downloads the signed-in reader's account from the SSO user data address and merges it into the
 * user data kept in the preferences. It returns true only once the merged data is stored.
 * modifyRequest sets the JSON Accept header and the stored access token as request headers. An
 * unparsable answer or any exception gives false and leaves the stored user data as it was, and
 * the connection is closed in every case.
 */
package be.pellatix.android.news.task.sso;

import android.content.Context;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.sso.SsoAccount;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.BaseDownloadTask;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Fetches the logged in reader's account with the stored access token and keeps it in the user
 * data; the result says whether that worked.
 */
public class SsoUserDataTask extends BaseDownloadTask<Void, Boolean> {

    private static final String TAG = SsoUserDataTask.class.getSimpleName();

    public SsoUserDataTask(DataDownloadedReceiver<Boolean> receiver, Context context) {
        super(receiver, context, null);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Connection connection = null;
        try {
            connection = getConnection(BackendV2Settings.ssoUserDataUrl(getContext()));
            SsoAccount account = new JsonUtil<SsoAccount>().parseJson(connection.getReader(), SsoAccount.class);
            // A null parse result stops here, before the stored user data is read or written.
            if (account == null) {
                return false;
            }
            // Starting from the stored data keeps its other fields; a new UserData is made only
            // when none is stored.
            UserData userData = PreferencesUtil.getUserData(getContext());
            if (userData == null) {
                userData = new UserData();
            }
            userData.setSsoAccount(account);
            // A signed-in reader's data holds the photos the reader likes (none yet on this device).
            if (userData.getLikedUgcIds() == null) {
                userData.setLikedUgcIds(new ArrayList<Long>());
            }
            PreferencesUtil.setUserData(getContext(), userData);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "Could not fetch the user data", e);
            return false;
        } finally {
            // connection is still null when getConnection throws; closeQuietly skips nulls.
            IOUtil.closeQuietly(connection);
        }
    }

    @Override
    public void modifyRequest(HttpURLConnection connection) {
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty(BaseSsoTask.HEADER_ACCESS_TOKEN, PreferencesUtil.getAccessToken(getContext()));
    }
}
