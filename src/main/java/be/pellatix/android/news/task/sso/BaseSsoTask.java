/*
 * Checks in the background whether the stored access token lets the reader reach a URL, then
 * reports to an SsoValidationReceiver on the main thread. doInBackground sends the request with
 * the token header and turns the HTTP status into the shared SsoResponse.OK or FAILED constant,
 * with the body or the parsed error attached. onPostExecute picks the receiver callback from that
 * result. OK and FAILED are shared constants, and each run sets their content before returning
 * them.
 */
package be.pellatix.android.news.task.sso;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.sso.SsoResponse;
import be.pellatix.android.news.receiver.SsoValidationReceiver;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Asks the backend whether the reader may perform an action, with the stored access token, and
 * tells the receiver: allowed, a login is needed (with the login page), the token expired and is
 * to be refreshed, or failed.
 */
public class BaseSsoTask extends AsyncTask<Void, Void, SsoResponse> {

    private static final String TAG = BaseSsoTask.class.getSimpleName();
    /**
     * Package visible, so other tasks in this package can send the token under the same header
     * name.
     */
    static final String HEADER_ACCESS_TOKEN = "x-pellatix-access-token";

    private final HttpMethod httpMethod;
    private final SsoValidationReceiver receiver;
    private final Context context;
    private final String url;

    public BaseSsoTask(HttpMethod httpMethod, SsoValidationReceiver receiver, Context context, String url) {
        this.httpMethod = httpMethod;
        this.receiver = receiver;
        this.context = context;
        this.url = url;
    }

    @Override
    protected SsoResponse doInBackground(Void... params) {
        try {
            // The request type comes from httpMethod, so one task serves any HTTP method.
            HttpUriRequest request = httpMethod.getHttpUriRequest(url);
            String accessToken = PreferencesUtil.getAccessToken(context);
            // Without a stored token the request goes out with no header, and the backend's status
            // decides the outcome.
            if (accessToken != null) {
                request.addHeader(HEADER_ACCESS_TOKEN, accessToken);
            }
            HttpResponse response = new DefaultHttpClient().execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            // The body is read before the status is checked, so both the OK content and a 401/403
            // error can use it. A response without an entity gives null.
            String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
            if (statusCode == HttpStatus.SC_OK) {
                SsoResponse.OK.setContent(body);
                return SsoResponse.OK;
            }
            // The 401 or 403 body is parsed into SsoErrorResponseContent; a missing body gives
            // null, which ends in validationFailed.
            if (statusCode == HttpStatus.SC_UNAUTHORIZED || statusCode == HttpStatus.SC_FORBIDDEN) {
                SsoResponse.FAILED.setErrorContent(body == null ? null
                        : new JsonUtil<SsoResponse.SsoErrorResponseContent>().parseJson(body, SsoResponse.SsoErrorResponseContent.class));
                return SsoResponse.FAILED;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Could not validate the rights at " + url, e);
        }
        // Any other status, or an exception, ends here. The error content is cleared so an earlier
        // run's error is not reported again; a 500, for example, reaches validationFailed.
        SsoResponse.FAILED.setErrorContent(null);
        return SsoResponse.FAILED;
    }

    @Override
    protected void onPostExecute(SsoResponse response) {
        if (response == SsoResponse.OK) {
            receiver.validationSuccess(false);
            return;
        }
        SsoResponse.SsoErrorResponseContent error = response.getErrorContent();
        // An expired token makes the receiver refresh it, as SsoRefreshTask does, instead of
        // sending the reader to log in.
        if (error != null && error.getSsoErrorStatus() == SsoResponse.SsoErrorStatus.EXPIRED) {
            receiver.refreshToken();
        } else if (error != null && error.getSsoErrorStatus() == SsoResponse.SsoErrorStatus.NOT_GRANTED) {
            // Uses the login URL from the error, falling back to the configured login URL when the
            // error names none.
            receiver.validationNeedsAction(error.getSsoUrl() != null ? error.getSsoUrl() : BackendV2Settings.getSsoLoginUrl(context));
        } else {
            receiver.validationFailed();
        }
    }
}
