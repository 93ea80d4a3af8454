package com.pspdfkit.internal.model

import android.net.Uri
import com.pspdfkit.document.DocumentSource
import com.pspdfkit.document.providers.DataProvider
import com.pspdfkit.internal.utilities.FileNames
import com.pspdfkit.internal.utilities.Utilities

/**
 * Get the associated document title, if any.
 */
val DocumentSource.documentTitle: String?
    get() = when {
        // The explicit check is needed because fileUri is a property of another class, so the null
        // test above does not smart-cast it.
        fileUri != null -> FileNames.getFileName(checkNotNull(fileUri) { "fileUri is null" })
        dataProvider != null -> dataProvider?.title
        else -> null
    }

@JvmOverloads
fun createSourcesFromUris(uris: List<Uri>, passwords: List<String>? = null, contentSignatures: List<String>? = null): List<DocumentSource> {
    val documentSources = ArrayList<DocumentSource>(uris.size)
    for (i in uris.indices) {
        // Missing or short password and signature lists yield null for that index, so the lists
        // need not match uris in length.
        documentSources.add(DocumentSource(uris[i], Utilities.getOrNull(passwords, i), Utilities.getOrNull(contentSignatures, i)))
    }
    return documentSources
}

@JvmOverloads
fun createSourcesFromProviders(sources: List<DataProvider>, passwords: List<String>? = null, contentSignatures: List<String>? = null): List<DocumentSource> {
    val documentSources = ArrayList<DocumentSource>(sources.size)
    for (i in sources.indices) {
        // Same index pairing as for uris: a source past the end of passwords or contentSignatures
        // gets null for that value.
        documentSources.add(
                DocumentSource(sources[i], Utilities.getOrNull(passwords, i), Utilities.getOrNull(contentSignatures, i)))
    }
    return documentSources
}
