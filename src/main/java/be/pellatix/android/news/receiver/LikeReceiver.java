/*
 * Carries a like result over a local broadcast. createIntent packs the liked item id and the like
 * count as extras under the LIKE action, and onReceive unpacks them for the LikeHandler.
 */
package be.pellatix.android.news.receiver;

import android.content.Intent;

/**
 * <p/>
 * <p>The receiver will receive the local broadcast message for a like.
 */
public final class LikeReceiver extends LocalReceiver<LikeHandler> {

    private static final String LIKE = getUri("LIKE");

    private static final String LIKE_UGC_ID = getUri("LIKE_UGC_ID");

    private static final String NR_OF_LIKES = getUri("NR_OF_LIKES");

    public LikeReceiver(final LikeHandler handler) {
        super(handler, LIKE);
    }

    public static Intent createIntent(final long likedUgcId, final int numberOfLikes) {
        final Intent intent = new Intent(LIKE);
        intent.putExtra(LIKE_UGC_ID, likedUgcId);
        intent.putExtra(NR_OF_LIKES, numberOfLikes);
        return intent;
    }

    @Override
    protected final void onReceive(final LikeHandler handler, final Intent intent) {
        // Missing extras fall back to id -1 and zero likes, so the handler is still called.
        final long ugcId = intent.getLongExtra(LIKE_UGC_ID, -1L);
        final int nrOfLikes = intent.getIntExtra(NR_OF_LIKES, 0);
        handler.likeDone(ugcId, nrOfLikes);
    }

}
