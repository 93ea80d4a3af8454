// Stand-in for the Twitter Kit SDK (tweet-ui), which no registry serves: only the members this app calls.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
