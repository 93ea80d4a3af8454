// Stand-in for the PDF SDK's com.pspdfkit.media.AssetsContentProvider: names the content authority
// under which the app's assets are served.
package com.pspdfkit.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class AssetsContentProvider {
    private AssetsContentProvider() {
    }

    @NonNull
    public static Uri getAuthority(@NonNull Context context) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(context.getPackageName() + ".pdf.assets").build();
    }
}
