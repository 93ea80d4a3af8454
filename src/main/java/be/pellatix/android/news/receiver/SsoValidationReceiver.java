package be.pellatix.android.news.receiver;

/**
 * <p/>
 * <p>The handler will handle the results of the sso call.
 */
public interface SsoValidationReceiver {

    /**
     * Called when the validation succeeded.
     */
    void validationSuccess(boolean useCookie);

    /**
     * Called when the validation wants to perform an action before continuing.
     */
    void validationNeedsAction(final String actionUrl);

    /**
     * Called with a force when acces_token need to be refreshed
     */
    void refreshToken();

    /**
     * Called when the validation failed.
     */
    void validationFailed();

}
