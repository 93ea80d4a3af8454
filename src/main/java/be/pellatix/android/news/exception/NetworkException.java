package be.pellatix.android.news.exception;

/**
 * Wraps the underlying exception as its cause.
 */
public class NetworkException extends Exception {

    public NetworkException(final Exception exception) {
        super(exception);
    }
}
