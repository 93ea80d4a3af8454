// Stand-in for the PDF SDK's com.pspdfkit.document.files.EmbeddedFileSource: the data and name of a file to embed.
package com.pspdfkit.document.files;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.providers.DataProvider;

public final class EmbeddedFileSource {
    @NonNull private final DataProvider dataProvider;
    @NonNull private final String fileName;
    @Nullable private final String fileDescription;

    public EmbeddedFileSource(@NonNull DataProvider dataProvider, @NonNull String fileName, @Nullable String fileDescription) {
        this.dataProvider = dataProvider;
        this.fileName = fileName;
        this.fileDescription = fileDescription;
    }

    @NonNull public DataProvider getDataProvider() { return dataProvider; }
    @NonNull public String getFileName() { return fileName; }
    @Nullable public String getFileDescription() { return fileDescription; }
    public long getFileSize() { return dataProvider.getSize(); }
}
