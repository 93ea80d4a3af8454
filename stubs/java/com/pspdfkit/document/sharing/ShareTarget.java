// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.ShareTarget: the app (package) a user
// picked to share with, and the share intent it answers.
package com.pspdfkit.document.sharing;

import android.content.Intent;

import androidx.annotation.NonNull;

public class ShareTarget {
    @NonNull private final String packageName;
    @NonNull private final Intent shareIntent;

    public ShareTarget(@NonNull String packageName, @NonNull Intent shareIntent) {
        this.packageName = packageName;
        this.shareIntent = shareIntent;
    }

    @NonNull public String getPackageName() { return packageName; }
    @NonNull public Intent getShareIntent() { return shareIntent; }
}
