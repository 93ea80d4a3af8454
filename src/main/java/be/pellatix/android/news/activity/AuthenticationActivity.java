package be.pellatix.android.news.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.sso.SsoTokens;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.task.sso.SsoUserDataTask;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.ThreadUtil;
import be.pellatix.android.news.util.ViewUtil;
import be.pellatix.android.news.util.WebViewUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Shows the SSO login or logout page in a webview, stores the tokens the SSO server leaves in a
 * cookie, and reports the result to other screens through a local broadcast on SsoReceiver.
 */
public class AuthenticationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DataDownloadedReceiver<Boolean> {

    // HTTP header field names

    private static final String HEADER_OS = "x-pellatix-os";

    private static final String HEADER_OS_VERSION = "x-pellatix-os-version";

    private static final String HEADER_APP_VERSION = "x-pellatix-app-version";

    private static final String HEADER_AUTHORIZATION = "Authorization";

    private static final Pattern PATTERN_SEMICOLON = Pattern.compile(";");

    private static final Pattern PATTERN_EQUALS = Pattern.compile("=");

    /**
     * Request codes.
     */
    public static final int REQUEST_CODE_AUTHENTICATE = 112;

    public static final int REQUEST_CODE_INVALID = -1;

    /**
     * Result codes.
     */
    public static final int RESULT_CODE_FINISH_PARENT = 222;

    /**
     * Intent extra names.
     */
    private static final String EXTRA_URL = "extraUrl";

    /**
     * Upper bound in milliseconds on waiting for the SSO cookie; with the 50 ms step this allows
     * at most 120 polls.
     */
    private static final int MAX_TOTAL_TIMEOUT = 6000;

    private static final int TIMEOUT = 50;

    private WebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * With REQUEST_CODE_INVALID, or a context that is not an Activity, the screen is started
     * without waiting for a result, so the caller never gets RESULT_CODE_FINISH_PARENT back.
     */
    public static void start(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if(requestCode == REQUEST_CODE_INVALID || !(context instanceof Activity)){
            context.startActivity(intent);
        }
        else{
            ((Activity)context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.web_activity);

        webView = findViewById(R.id.webView);
        WebViewUtil.ssoWebviewSettings(webView);
        webView.setWebViewClient(new SsoWebViewClient());

        // Touches on down and up give the webview focus again, so fields in the SSO page can
        // receive keyboard input.
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                // Returning false lets the webview still handle the touch itself.
                return false;
            }
        });

        startRequest(webView);
        swipeRefreshLayout = ViewUtil.initSwipeRefreshLayout(findViewById(R.id.swipeContainer), this);
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    /**
     * The local session is cleared right after the logout page starts loading, and a cancel
     * broadcast is sent so listeners do not wait for a login result.
     */
    private void startRequest(WebView webView) {
        String url = getUrl();
        webView.loadUrl(url, getHttpHeaders());
        if (url.equals(BackendV2Settings.getSsoLogoutUrl(this))) {
            logout();
            sendCancelSSOBroadcast();
        }
    }

    /**
     * An explicit URL in the intent always wins; without one the choice depends on whether an
     * access token is stored.
     */
    private String getUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);

        if (url == null) {
            if (PreferencesUtil.getAccessToken(this) == null) {
                // User is not logged in, so show the login page instead of the logout page.
                url = BackendV2Settings.getSsoLoginUrl(this);
            }
            else {
                url = BackendV2Settings.getSsoLogoutUrl(this);
            }
        }
        return url;
    }

    private Map<String, String> getHttpHeaders() {
        Map<String, String> customHeaders = new HashMap<>();
        customHeaders.put(HEADER_OS, "android");
        customHeaders.put(HEADER_OS_VERSION, Build.VERSION.RELEASE);
        customHeaders.put(HEADER_APP_VERSION, AppConfig.getAppVersion());
        // When no token is stored, the header value is built from the concatenation of "Bearer "
        // with the null token.
        customHeaders.put(HEADER_AUTHORIZATION, "Bearer " + PreferencesUtil.getAccessToken(this));
        return customHeaders;
    }

    @Override
    public void finish() {
        // Puts back the menu item that was selected before this screen, since logout clears the
        // current one.
        AppState.getInstance().setActivityToCloseWhenUsingMenu(null);
        AppState.getInstance().setCurrentMenuItem(AppState.getInstance().getPreviousMenuItem());
        super.finish();
    }

    @Override
    public BaseActivity.NavigationType navigationType() {

        // Without an explicit URL the screen was opened as a menu destination and keeps the
        // drawer; otherwise it shows an up button.
        return getIntent().getStringExtra(EXTRA_URL) == null ? BaseActivity.NavigationType.SHOW_MENU
                : BaseActivity.NavigationType.UP_BUTTON;
    }

    /**
     * Called when SsoUserDataTask completes; its result is passed on as the login outcome before
     * the screen closes.
     */
    @Override
    public void dataDownloaded(Boolean object, View root) {
        sendSSOBroadcast(object);
        finish();
    }

    public void finishCurrentAndParentActivities() {
        setResult(RESULT_CODE_FINISH_PARENT);
        finish();
    }

    /**
     * Clears cookies, both tokens and the user data, and marks this activity to be closed when the
     * user picks a menu item.
     */
    private void logout() {
        CookieManager.getInstance().removeAllCookie();
        PreferencesUtil.removeAccessToken(this);
        PreferencesUtil.removeRefreshToken(this);
        PreferencesUtil.removeUserData(this);
        AppState.getInstance().setCurrentMenuItem(null);
        AppState.getInstance().setActivityToCloseWhenUsingMenu(this);
    }

    @Override
    public void onUpPressed() {
        sendCancelSSOBroadcast();
        super.onUpPressed();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the webview history first and only leaves the screen, with a cancel
        // broadcast, when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            sendCancelSSOBroadcast();
            super.onBackPressed();
        }
    }

    private void sendCancelSSOBroadcast() {
        sendSSOBroadcast(false);
    }

    private void sendSSOBroadcast(Boolean response) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(SsoReceiver.createIntent(response));
    }

    class SsoWebViewClient extends WebViewClient {

        private SsoWebViewClient() {
        }

        /*
         * Intercepts URIs that use the app's SSO scheme; these carry the login or logout response of the SSO server.
         * Returning true means the URI is handled here, other URIs are loaded by the webview as usual.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean consumed = false;

            // Returning true keeps the webview from trying to load the app's own scheme, which it
            // could not display.
            if (url.startsWith(getString(R.string.sso_scheme))) {
                consumed = true;
                if (url.endsWith("logout=true")) {
                    sendCancelSSOBroadcast();
                    finish();
                }
                else {
                    // The cookie is polled off the UI thread; the task is cancelled when the screen is destroyed.
                    executeTask(new AsyncTask<Void, Void, SsoTokens>() {
                        @Override
                        protected SsoTokens doInBackground(Void... params) {
                            return getSsoTokens();
                        }

                        @Override
                        protected void onPostExecute(SsoTokens ssoTokens) {
                            // On failure the cookies are cleared so a stale or partial SSO cookie is not
                            // read on the next attempt.
                            if (ssoTokens == null) {
                                // No SSO cookie was set within the timeout.
                                sendCancelSSOBroadcast();
                                CookieManager.getInstance().removeAllCookie();
                                showErrorMessage();
                            }
                            else {
                                // Tokens are stored before the user data task runs, as that task may need
                                // them.
                                PreferencesUtil.setAccessToken(AuthenticationActivity.this, ssoTokens.getAccessToken());
                                PreferencesUtil.setRefreshToken(AuthenticationActivity.this, ssoTokens.getRefreshToken());
                                SsoUserDataTask task = new SsoUserDataTask(AuthenticationActivity.this, AuthenticationActivity.this);
                                executeTask(task);
                            }
                        }
                    });
                }
            }
            return consumed;
        }

        /**
         * Not cancelable, so the only way out is OK, which closes the screen.
         */
        private void showErrorMessage() {
            AlertDialog.Builder builder = new AlertDialog.Builder(AuthenticationActivity.this);
            builder.setMessage(R.string.sso_login_error);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.dialogOk, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        /**
         * Polls the cookie store for the access-token URL until a cookie appears or the total
         * timeout runs out; returns null on timeout. This blocks the thread that calls it.
         */
        private SsoTokens getSsoTokens() {

            final String ssoAccessTokenUrl = BackendV2Settings.ssoAccessTokenUrl(AuthenticationActivity.this);

            final CookieManager cookieManager = CookieManager.getInstance();

            String cookieString;
            SsoTokens ssoTokens = null;
            int totalTimeout = 0;

            // Check if the SSO cookie is correctly set. This can take a while so we add a timeout.
            while (totalTimeout < MAX_TOTAL_TIMEOUT) {
                cookieString = cookieManager.getCookie(ssoAccessTokenUrl);
                if (cookieString != null) {
                    // The cookieString looks like this: cookiename=token; path-cookiename=path;....
                    // We strip off the first 'cookiename=' by splitting at ';' and split the remainder at '='
                    cookieString = PATTERN_SEMICOLON.split(cookieString)[0];
                    // Takes the whole value after the first '='. If the first pair has no '=',
                    // no tokens are returned.
                    String[] nameAndValue = PATTERN_EQUALS.split(cookieString, 2);
                    if (nameAndValue.length < 2) {
                        break;
                    }
                    cookieString = nameAndValue[1];
                    // Strips the quotes and escape backslashes of the cookie value so it can be
                    // parsed as JSON.
                    cookieString = cookieString.replace("\"", "").replace("\\", "");

                    JsonUtil<SsoTokens> jsonUtil = new JsonUtil<SsoTokens>();
                    ssoTokens = jsonUtil.parseJson(cookieString, SsoTokens.class);
                    break;
                }
                else {
                    // The counter only adds the sleep time, so the time spent in getCookie is not
                    // counted toward the limit.
                    totalTimeout += TIMEOUT;
                    ThreadUtil.sleepSilently(TIMEOUT);
                }
            }
            return ssoTokens;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Logout also runs on page finish, which covers the logout page being reached by
            // navigation or reload inside the webview.
            if (url.equals(BackendV2Settings.getSsoLogoutUrl(AuthenticationActivity.this))) {
                logout();
            }
            ViewUtil.stopRefreshing(swipeRefreshLayout);
            super.onPageFinished(view, url);
        }
    }
}
