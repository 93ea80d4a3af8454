package be.pellatix.android.news.exceptions;

/**
 * Checked exception for an article id that cannot be used; callers must catch or declare it.
 */
public class InvalidArticleIdException extends Exception {
    public InvalidArticleIdException(final String detailMessage) {
        super(detailMessage);
    }
}
