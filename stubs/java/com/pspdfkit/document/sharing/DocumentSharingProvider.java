// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingProvider: serves the files
// prepared for sharing (kept in the app's cache) to other apps under a content URI. It has to be
// declared in the manifest with the authority {@code <package>.pdf.share}.
package com.pspdfkit.document.sharing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;

public class DocumentSharingProvider extends ContentProvider {
    private static final String SHARE_DIRECTORY = "pdf-share";

    @NonNull
    public static String getAuthority(@NonNull Context context) {
        return context.getPackageName() + ".pdf.share";
    }

    /** A fresh file of the given name in the sharing directory; an earlier file of that name is replaced. */
    @NonNull
    static File getShareFile(@NonNull Context context, @NonNull String fileName) {
        File directory = new File(context.getCacheDir(), SHARE_DIRECTORY);
        directory.mkdirs();
        File file = new File(directory, new File(fileName).getName());
        file.delete();
        return file;
    }

    @NonNull
    static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        return new Uri.Builder().scheme("content").authority(getAuthority(context)).appendPath(file.getName()).build();
    }

    public static boolean deleteFile(@NonNull Context context, @NonNull Uri uri) {
        File file = getFile(context, uri);
        return file != null && file.delete();
    }

    @Nullable
    private static File getFile(@NonNull Context context, @NonNull Uri uri) {
        String name = uri.getLastPathSegment();
        if (!getAuthority(context).equals(uri.getAuthority()) || name == null) return null;
        return new File(new File(context.getCacheDir(), SHARE_DIRECTORY), new File(name).getName());
    }

    @Override
    public boolean onCreate() { return true; }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        File file = getFile(getContext(), uri);
        if (file == null || !file.exists()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        File file = getFile(getContext(), uri);
        if (file == null) return null;
        String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) row[i] = file.getName();
            else if (OpenableColumns.SIZE.equals(columns[i])) row[i] = file.length();
        }
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        cursor.addRow(row);
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String name = uri.getLastPathSegment();
        return name == null ? null : DocumentSharingIntentHelper.getMimeType(name);
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) { return null; }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return deleteFile(getContext(), uri) ? 1 : 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
