// Stand-in for the Twitter Kit SDK (tweet-ui), which no registry serves: only the members this app calls.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public final long id;

    public Tweet(long id) {
        this.id = id;
    }
}
