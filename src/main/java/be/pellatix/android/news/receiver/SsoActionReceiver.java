package be.pellatix.android.news.receiver;

import be.pellatix.android.news.model.HttpMethod;

/**
 * <p/>
 * <p>The sso action handler.
 */
public interface SsoActionReceiver {
    /**
     * Perform the action
     */
    void doSsoAction(boolean useCookie, HttpMethod httpMethod);

    /**
     * Cancel action.
     */
    void cancelSsoAction();
}
