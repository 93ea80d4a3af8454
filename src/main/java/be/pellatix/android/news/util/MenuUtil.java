package be.pellatix.android.news.util;

import android.content.Context;
import android.view.MenuItem;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.AuthenticationActivity;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.PushMessageActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.model.Startpage;

public final class MenuUtil {

    private MenuUtil() {}

    /**
     * The flags mean disabled: true shows the greyed-out arrow and turns the item off. The method
     * returns true only for the previous and next items.
     */
    public static boolean setArrowState(final MenuItem item, final boolean previousState, final boolean nextState) {
        boolean handled = false;

        if (item.getItemId() == R.id.previous) {
            item.setIcon(previousState ? R.drawable.arrow_left_disabled : R.drawable.arrow_left);
            item.setEnabled(!previousState);
            handled = true;
        } else if (item.getItemId() == R.id.next) {
            item.setIcon(nextState ? R.drawable.arrow_right_disabled : R.drawable.arrow_right);
            item.setEnabled(!nextState);
            handled = true;
        }
        return handled;
    }

    public static void finishActivityIfNeeded(final Context context) {
        // The cast throws ClassCastException for a context that is not a BaseActivity; only null
        // is handled by the check below.
        final BaseActivity activity = (BaseActivity) context;

        if (null == activity) {
            return;
        }

        if (activity instanceof StartpageActivity) {
            final Startpage startpage = ((StartpageActivity) activity).getStartpage();
            // The home start page is never finished, and a start page that is still null is kept
            // too.
            if (startpage != null && !"home".equalsIgnoreCase(startpage.getCategory())) {
                activity.finish();
            }
        } else if (activity instanceof PushMessageActivity) {
            ((PushMessageActivity) activity).finishCurrentAndParentPushMessageActivities();
        } else if (activity instanceof AuthenticationActivity) {
            ((AuthenticationActivity) activity).finishCurrentAndParentActivities();
        } else {
            activity.finish();
        }
    }
}
