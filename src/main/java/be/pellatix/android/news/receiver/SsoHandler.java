package be.pellatix.android.news.receiver;

/**
 * <p/>
 * <p>The handler will handle the sso responses.
 */
public interface SsoHandler {

    /**
     * Callback method when the sso action is done.
     */
    void actionDone();

    /**
     * Callback method when the login in flow is finished.
     *
     * @param loginSuccess Whether to expect a token or not.
     */
    void loginFlowDone(boolean loginSuccess);
}
