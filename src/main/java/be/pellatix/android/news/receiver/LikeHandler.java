package be.pellatix.android.news.receiver;

/**
 * <p/>
 * <p>The handler will handle the responses that come from a like.
 */
public interface LikeHandler {

    /**
     * Callback method when the like is done.
     * @param likedUgcId    The id of the object to which a like has been sent.
     * @param numberOfLikes The number of likes that the object has.
     */
    void likeDone(long likedUgcId, final int numberOfLikes);
}
