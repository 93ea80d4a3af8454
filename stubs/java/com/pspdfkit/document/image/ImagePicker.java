// Stand-in for the PDF SDK's com.pspdfkit.document.image.ImagePicker: cleans up image files the SDK
// put in the app's cache (such as camera shots) once they have been used.
package com.pspdfkit.document.image;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.document.sharing.DocumentSharingProvider;

import java.io.File;
import java.io.IOException;

public final class ImagePicker {
    private ImagePicker() {
    }

    /** Deletes the file behind the URI if it is one of the app's cache files; other URIs are left alone. */
    public static boolean deleteTemporaryFile(@NonNull Context context, @NonNull Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            try {
                File file = new File(uri.getPath()).getCanonicalFile();
                String cache = context.getCacheDir().getCanonicalPath() + File.separator;
                return file.getPath().startsWith(cache) && file.delete();
            } catch (IOException e) {
                return false;
            }
        }
        return DocumentSharingProvider.deleteFile(context, uri);
    }
}
