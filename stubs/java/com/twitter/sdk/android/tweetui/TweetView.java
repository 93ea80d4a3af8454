// Stand-in for the Twitter Kit SDK (tweet-ui), which no registry serves: only the members this app calls.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.LinearLayout;

import com.twitter.sdk.android.core.models.Tweet;

public class TweetView extends LinearLayout {
    public TweetView(Context context, Tweet tweet, int styleResId) {
        super(context);
    }
}
