package mobi.zennotix.android.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PlayStoreUtils {

    private PlayStoreUtils() {
    }

    /**
     * Opens this app's page in the Play Store app, or in the browser when no store app is present.
     */
    public static void openPlayStore(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(createIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            context.startActivity(createIntent("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    private static Intent createIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
