// Stand-in for the PDF SDK's com.pspdfkit.document.files.EmbeddedFile: a file stored inside the document.
package com.pspdfkit.document.files;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmbeddedFile {
    @NonNull private final String fileName;
    private final long fileSize;
    @Nullable private final String description;

    public EmbeddedFile(@NonNull String fileName, long fileSize, @Nullable String description) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.description = description;
    }

    @NonNull public String getFileName() { return fileName; }
    public long getFileSize() { return fileSize; }
    @Nullable public String getDescription() { return description; }
}
