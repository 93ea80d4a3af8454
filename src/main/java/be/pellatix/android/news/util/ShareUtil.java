package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.Intent;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.ShareElement;

public final class ShareUtil {

    private ShareUtil() {
    }

    public static void shareArticle(ShareElement shareElement, Activity activity) {
        // A null element does nothing.
        if (shareElement != null) {
            // Request code 0; the result is not handled here.
            activity.startActivityForResult(Intent.createChooser(
                    getShareIntent(shareElement.getTitle(), shareElement.getShareUri()),
                    activity.getResources().getText(R.string.share)), 0);
        }
    }

    public static Intent getShareIntent(String title, String link) {
        // The message is the title, a space, then the link. A null title becomes the text "null".
        return getShareIntent(title + " " + link);
    }

    private static Intent getShareIntent(String shareMessage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.setType("text/plain");
        return intent;
    }
}
