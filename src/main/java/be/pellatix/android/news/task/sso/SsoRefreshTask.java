/*
 * Runs in the background through BaseDownloadTask and posts the stored refresh token as a form to
 * the refresh URL. The JSON reply is parsed into SsoTokens, which are stored with the result true.
 * Otherwise both stored tokens are removed and the result is false. The task passes itself to
 * HttpUtil when opening the connection, and modifyRequest prepares that connection for a
 * form-encoded body.
 */
package be.pellatix.android.news.task.sso;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.sso.SsoTokens;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.BaseDownloadTask;
import be.pellatix.android.news.util.HttpUtil;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;

/**
 * Trades the stored refresh token for new tokens, which are stored; the result says whether that
 * worked. Without new tokens the old ones are removed, so the reader logs in again.
 */
public class SsoRefreshTask extends BaseDownloadTask<Void, Boolean> {

    private static final String TAG = SsoRefreshTask.class.getSimpleName();

    public SsoRefreshTask(DataDownloadedReceiver<Boolean> receiver, Context context, View view) {
        super(receiver, context, view);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String refreshToken = PreferencesUtil.getRefreshToken(getContext());
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        Reader reader = null;
        SsoTokens tokens = null;
        try {
            // With no stored refresh token no request is made; tokens stays null and the stored
            // tokens are cleared below.
            if (refreshToken != null) {
                connection = HttpUtil.getHttpConnectionForPost(BackendV2Settings.ssoRefreshUrl(getContext()), this);
                outputStream = connection.getOutputStream();
                // The body is a single form field: for a stored token abc it reads
                // refresh_token=abc.
                outputStream.write(("refresh_token=" + refreshToken).getBytes("UTF-8"));
                // Any status other than 200 leaves tokens null, so a refused refresh ends the same
                // way as a network error.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                    tokens = new JsonUtil<SsoTokens>().parseJson(reader, SsoTokens.class);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Could not refresh the access token", e);
        } finally {
            // The streams and the connection are closed on every path, including after an
            // exception.
            IOUtil.closeQuietly(outputStream, reader);
            HttpUtil.disconnectQuietly(connection);
        }
        // A reply without an access token also counts as failure. Both tokens are removed, so a
        // later validation sends no token header.
        if (tokens == null || tokens.getAccessToken() == null) {
            PreferencesUtil.removeAccessToken(getContext());
            PreferencesUtil.removeRefreshToken(getContext());
            return false;
        }
        PreferencesUtil.setAccessToken(getContext(), tokens.getAccessToken());
        // The reply may leave out the refresh token; the stored one is then kept for the next
        // refresh.
        if (tokens.getRefreshToken() != null) {
            PreferencesUtil.setRefreshToken(getContext(), tokens.getRefreshToken());
        }
        return true;
    }

    @Override
    public void modifyRequest(HttpURLConnection connection) {
        // Output must be enabled before getOutputStream can send the body, and the content type
        // marks that body as form encoded.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    }
}
