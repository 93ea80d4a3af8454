package be.pellatix.android.news.enums;

import android.content.Context;
import android.content.res.Resources;

import be.pellatix.android.news.R;
import be.pellatix.android.news.util.ConnectionUtil;

/**
 * Maps each page to its "not available" message. When the device is offline, a generic loading
 * error is shown instead.
 */
public enum PageType {

    DEFAULT(R.string.could_not_load_page),

    NEWS24(R.string.news24_no_content_available),
    REGION_NEWS(R.string.region_no_content_available),
    REGION_UGC(R.string.regio_ugc_not_available),

    ARTICLE(R.string.article_not_available),

    HOME(R.string.home_not_available),
    PHOTO_ALBUM(R.string.photoalbum_not_available),
    PHOTO_ALBUMS(R.string.photoalbums_not_available),
    COMMENTS(R.string.comments_not_available),

    FOOTBALL_STATS(R.string.football_stats_empty),
    FOOTBALL_LINEUP(R.string.football_lineup_empty),
    FOOTBALL_PLAYER(R.string.football_player_empty),

    /**
     * Reuses the home message.
     */
    TOP_ARTICLES(R.string.home_not_available),

    SITE_SELECTION(R.string.site_selection_not_available),

    /**
     * Returns the bare message without the pull-to-refresh wrapper that the default uses.
     */
    SEARCH(R.string.search_not_available) {
        @Override
        public String getErrorMsg(Context context) {
            Resources res = context.getResources();

            if (ConnectionUtil.isOnline()) {
                return res.getString(R.string.search_not_available);
            } else {
                return res.getString(R.string.page_loading_error);
            }
        }
    };

    private PageType(int errorMsg) {
        this.errorMsg = errorMsg;
    }

    private final int errorMsg;

    public String getErrorMsg(Context context) {
        Resources res = context.getResources();
        String retval;
        if (ConnectionUtil.isOnline()) {
            // Wraps the page message in the pull-to-refresh format string, which takes one
            // argument.
            retval = res.getString(R.string.error_msg_pull_to_refresh, res.getString(errorMsg));
        } else {
            retval = res.getString(R.string.error_msg_pull_to_refresh, res.getString(R.string.page_loading_error));
        }
        return retval;
    }
}
