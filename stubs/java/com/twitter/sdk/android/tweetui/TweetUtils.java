// Stand-in for the Twitter Kit SDK (tweet-ui), which no registry serves: only the members this app calls.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

public final class TweetUtils {
    private TweetUtils() {
    }

    /** There is no Twitter API to load from: every load fails. */
    public static void loadTweet(long tweetId, LoadCallback<Tweet> callback) {
        callback.failure(new TwitterException("Tweet " + tweetId + " cannot be loaded: no Twitter API"));
    }
}
