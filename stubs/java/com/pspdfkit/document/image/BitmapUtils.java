// Stand-in for the PDF SDK's com.pspdfkit.document.image.BitmapUtils: decodes images from URIs.
package com.pspdfkit.document.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Decodes the image on the I/O scheduler; fails when the URI can't be read or holds no image. */
    @NonNull
    public static Single<Bitmap> decodeBitmapAsync(@NonNull Context context, @NonNull Uri uri) {
        return Single.fromCallable(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                if (bitmap == null) throw new IOException("Can't decode an image from " + uri);
                return bitmap;
            }
        }).subscribeOn(Schedulers.io());
    }
}
