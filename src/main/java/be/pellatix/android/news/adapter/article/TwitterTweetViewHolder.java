package be.pellatix.android.news.adapter.article;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.articlecomponent.TwitterComponent;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.LoadCallback;
import com.twitter.sdk.android.tweetui.TweetUtils;
import com.twitter.sdk.android.tweetui.TweetView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one tweet per bound component, caching tweets already fetched by this holder so a rebind
 * skips the network.
 */
public class TwitterTweetViewHolder extends AbstractArticleViewHolder<TwitterComponent> {

    /**
     * Keyed by tweet id; the cache belongs to this holder instance only and is never cleared.
     */
    private final Map<Long, Tweet> loadedTweets = new HashMap<>();
    private final LinearLayout containerView;
    private Long boundTweetId;

    /**
     * The item view must be a LinearLayout, or the cast throws.
     */
    public TwitterTweetViewHolder(Context context, View itemView) {
        super(context, itemView);
        containerView = (LinearLayout) itemView;
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindComponent(TwitterComponent component) {
        // A null id is never fetched, and it only draws a view if a null key was cached, which
        // success never stores.
        final Long twitterId = component.getTwitterId() == null ? null : Long.valueOf(component.getTwitterId());
        boundTweetId = twitterId;
        containerView.removeAllViews();
        if (loadedTweets.containsKey(twitterId)) {
            addTweetView(loadedTweets.get(twitterId));
        } else if (twitterId != null) {
            fetchTweet(twitterId);
        }
    }

    private void fetchTweet(final Long tweetId) {
        TweetUtils.loadTweet(tweetId, new LoadCallback<Tweet>() {
            @Override
            public void success(Tweet tweet) {
                // Cached under the id the API returned, which must equal the requested id for
                // later cache hits.
                loadedTweets.put(tweet.id, tweet);
                if (tweetId.equals(boundTweetId)) {
                    addTweetView(tweet);
                }
            }

            @Override
            public void failure(TwitterException e) {
                /*
                    In case of failure do not add the TweetView
                 */
            }
        });
    }

    private void addTweetView(Tweet tweet) {
        // Old views are cleared first so a recycled holder never stacks two tweets.
        containerView.removeAllViews();
        TweetView tweetView = new TweetView(getContext(), tweet, R.style.tw__TweetLightStyle);
        containerView.addView(tweetView);
    }
}
