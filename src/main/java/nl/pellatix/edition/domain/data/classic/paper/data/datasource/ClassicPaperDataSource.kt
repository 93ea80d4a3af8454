/*
 * Declares access, by newspaper id, to classic papers stored on the device: writing a downloaded
 * zip, checking whether a paper is present, remembering the last stored id, and reading the
 * paper's JSON files, PDF and cover.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.datasource

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.internal.storage.file.FileState
import okhttp3.ResponseBody

/**
 * The classic papers stored on the device: each paper's downloaded zip is unpacked into its own
 * directory.
 */
interface ClassicPaperDataSource {
    /**
     * Delivers the write as a flow of FileState values.
     */
    fun saveResponseBodyToFile(responseBody: ResponseBody, newspaperId: String): Flow<FileState>

    fun newspaperExists(newspaperId: String): Boolean

    fun saveLastStoredClassicPaperId(classicPaperId: String)

    /**
     * Null when no id has been saved.
     */
    fun getLastStoredClassicPaperId(): String?

    fun getArticlesJsonString(newspaperId: String): ResultOf<String, DomainError>

    fun getPublicationJsonString(newspaperId: String): ResultOf<String, DomainError>

    fun getPdfUri(newspaperId: String): ResultOf<Uri, DomainError>

    fun getCoverUri(newspaperId: String): ResultOf<Uri, DomainError>
}
