package com.pspdfkit.internal.utilities;

import androidx.annotation.NonNull;

import com.pspdfkit.document.DocumentSource;

import java.io.File;

/**
 * Allows to do different operations on the {@link DocumentSource}.
 */
public class DocumentSourceUtils {

    /**
     * Return the size of a {@link DocumentSource} in bytes.
     *
     * @param documentSource {@link DocumentSource} which size should be calculated.
     * @return Size in bytes.
     */
    public static long getDocumentSize(@NonNull DocumentSource documentSource) {
        // File sources are measured on disk. File.length() returns 0 when the file is missing or
        // unreadable, rather than throwing.
        if (documentSource.isFileSource()) {
            String path = documentSource.getFileUri().getPath();
            File file = new File(path);
            return file.length();
        } else {
            // Any other source must have a data provider; its own reported size is used.
            return documentSource.getDataProvider().getSize();
        }
    }
}
