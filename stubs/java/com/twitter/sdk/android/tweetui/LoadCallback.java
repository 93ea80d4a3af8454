// Stand-in for the Twitter Kit SDK (tweet-ui), which no registry serves: only the members this app calls.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.TwitterException;

public abstract class LoadCallback<T> {
    public abstract void success(T result);

    public abstract void failure(TwitterException exception);
}
