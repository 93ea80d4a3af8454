// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingIntentHelper: builds the
// intents offered when sharing a file or a text.
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class DocumentSharingIntentHelper {
    private DocumentSharingIntentHelper() {
    }

    /** An intent to view or send a file of the given name, typed by the name's extension. */
    @NonNull
    public static Intent getShareIntent(@NonNull Context context, @NonNull ShareAction shareAction, @NonNull String fileName) {
        Intent intent = new Intent(shareAction == ShareAction.VIEW ? Intent.ACTION_VIEW : Intent.ACTION_SEND);
        intent.setType(getMimeType(fileName));
        return intent;
    }

    @NonNull
    public static Intent getShareTextIntent(@NonNull String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @NonNull
    static String getMimeType(@NonNull String fileName) {
        int dot = fileName.lastIndexOf('.');
        String type = dot < 0 ? null
            : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }
}
