// Stand-in for the PDF SDK's com.pspdfkit.document.DocumentSource: where a document is read from (a URI or a
// DataProvider) and the password that opens it.
package com.pspdfkit.document;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.providers.DataProvider;

public final class DocumentSource {
    @Nullable private final Uri fileUri;
    @Nullable private final DataProvider dataProvider;
    @Nullable private final String password;
    @Nullable private final String contentSignature;

    public DocumentSource(@NonNull Uri fileUri) { this(fileUri, null, null); }

    public DocumentSource(@NonNull Uri fileUri, @Nullable String password) { this(fileUri, password, null); }

    public DocumentSource(@NonNull Uri fileUri, @Nullable String password, @Nullable String contentSignature) {
        this.fileUri = fileUri;
        this.dataProvider = null;
        this.password = password;
        this.contentSignature = contentSignature;
    }

    public DocumentSource(@NonNull DataProvider dataProvider) { this(dataProvider, null, null); }

    public DocumentSource(@NonNull DataProvider dataProvider, @Nullable String password) { this(dataProvider, password, null); }

    public DocumentSource(@NonNull DataProvider dataProvider, @Nullable String password, @Nullable String contentSignature) {
        this.fileUri = null;
        this.dataProvider = dataProvider;
        this.password = password;
        this.contentSignature = contentSignature;
    }

    @Nullable public Uri getFileUri() { return fileUri; }
    @Nullable public DataProvider getDataProvider() { return dataProvider; }
    @Nullable public String getPassword() { return password; }
    @Nullable public String getContentSignature() { return contentSignature; }
    public boolean isFileSource() { return fileUri != null; }

    @NonNull
    public String getUid() { return fileUri != null ? fileUri.toString() : dataProvider.getUid(); }
}
