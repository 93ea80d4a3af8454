package be.pellatix.android.news.exception;

/**
 * Unchecked; keeps the HTTP status code without a message.
 */
@SuppressWarnings("serial")
public class StatusCodeException extends RuntimeException {

    private final int statusCode;

    public StatusCodeException(final int statusCode) {
        this.statusCode = statusCode;
    }
}
