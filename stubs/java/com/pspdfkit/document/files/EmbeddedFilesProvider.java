// Stand-in for the PDF SDK's com.pspdfkit.document.files.EmbeddedFilesProvider: the files embedded in a document.
package com.pspdfkit.document.files;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

public interface EmbeddedFilesProvider {
    @NonNull
    List<EmbeddedFile> getEmbeddedFiles(boolean includeFileAnnotations);

    @NonNull
    Maybe<EmbeddedFile> getEmbeddedFileWithFileNameAsync(@NonNull String fileName, boolean includeFileAnnotations);
}
