// Stand-in for the PDF SDK's com.pspdfkit.document.providers.ContentResolverDataProvider: reads a document from a
// content:// or file:// URI through the application's ContentResolver.
package com.pspdfkit.document.providers;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.ApplicationContextProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ContentResolverDataProvider implements DataProvider, Parcelable {
    @NonNull private final Uri uri;
    @Nullable private byte[] data;

    public ContentResolverDataProvider(@NonNull Uri uri) {
        this.uri = uri;
    }

    @NonNull
    public Uri getUri() { return uri; }

    @NonNull
    private synchronized byte[] data() {
        if (data == null) {
            Context context = ApplicationContextProvider.INSTANCE.getApplicationContext();
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) throw new IOException("Can't open " + uri);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                data = out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException("Can't read document from " + uri, e);
            }
        }
        return data;
    }

    @Override
    public long getSize() { return data().length; }

    @NonNull
    @Override
    public byte[] read(long size, long offset) {
        byte[] all = data();
        if (offset >= all.length) return NO_DATA_AVAILABLE;
        return Arrays.copyOfRange(all, (int) offset, (int) Math.min(all.length, offset + size));
    }

    @Nullable
    @Override
    public String getTitle() { return uri.getLastPathSegment(); }

    @NonNull
    @Override
    public String getUid() { return uri.toString(); }

    @Override
    public void release() {
        data = null;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) { dest.writeParcelable(uri, flags); }

    public static final Creator<ContentResolverDataProvider> CREATOR = new Creator<ContentResolverDataProvider>() {
        @Override
        @SuppressWarnings("deprecation")
        public ContentResolverDataProvider createFromParcel(Parcel in) { return new ContentResolverDataProvider(in.readParcelable(Uri.class.getClassLoader())); }

        @Override
        public ContentResolverDataProvider[] newArray(int size) { return new ContentResolverDataProvider[size]; }
    };
}
