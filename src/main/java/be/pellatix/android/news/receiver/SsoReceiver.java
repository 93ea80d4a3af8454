package be.pellatix.android.news.receiver;

import android.content.Intent;
import android.os.Bundle;

/**
 * <p/>
 * <p>The receiver will receive the local broadcast message for sso.
 */
public final class SsoReceiver extends LocalReceiver<SsoHandler> {

    private static final String LOGIN_SUCCESS = getUri("LOGIN_SUCCESS");

    private static final String SSO = getUri("SSO");

    public SsoReceiver(final SsoHandler handler) {
        super(handler, SSO);
    }

    public static Intent createIntent(boolean loginSuccess) {
        final Intent intent = new Intent(SSO);
        intent.putExtra(LOGIN_SUCCESS, loginSuccess);
        return intent;
    }

    public static Intent createIntent() {
        return new Intent(SSO);
    }

    @Override
    protected final void onReceive(final SsoHandler handler, final Intent intent) {
        final Bundle extras = intent.getExtras();
        // if the extras bundle is null or empty, the action is done,
        // else login flow is done
        if (extras == null || extras.isEmpty()) {
            handler.actionDone();
        } else {
            final boolean loginSuccess = intent.getBooleanExtra(LOGIN_SUCCESS, false);
            handler.loginFlowDone(loginSuccess);
        }
    }

}
