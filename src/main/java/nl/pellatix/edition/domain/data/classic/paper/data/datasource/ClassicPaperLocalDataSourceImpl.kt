/*
 * Keeps each classic paper in its own directory under classic_papers, named by newspaper id, and
 * reads or writes fixed file names inside it through FileSystemStorage. The last stored paper id
 * lives in the default shared preferences. File read failures come back as the ResultOf values
 * that FileSystemStorage returns.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.datasource

import android.content.SharedPreferences
import android.net.Uri
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.common.storage.SharedPreferencesModule.DefaultSharedPreferences
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.internal.storage.file.FileState
import nl.pellatix.edition.internal.storage.file.FileSystemStorage
import okhttp3.ResponseBody

internal class ClassicPaperLocalDataSourceImpl @Inject constructor(
    private val fileSystemStorage: FileSystemStorage,
    @DefaultSharedPreferences private val sharedPreferences: SharedPreferences,
) : ClassicPaperDataSource {

    /**
     * The download is written under the fixed zip name into the paper's directory, so a second
     * download for the same id targets the same path.
     */
    override fun saveResponseBodyToFile(responseBody: ResponseBody, newspaperId: String): Flow<FileState> =
        fileSystemStorage.saveResponseBodyToFile(ZIP_FILE, directoryOf(newspaperId), responseBody)

    /**
     * Presence is judged by the paper's directory alone, not by any file inside it.
     */
    override fun newspaperExists(newspaperId: String): Boolean =
        fileSystemStorage.getFileExist(directoryOf(newspaperId))

    override fun saveLastStoredClassicPaperId(classicPaperId: String) {
        // apply writes in the background, so the value is visible to this SharedPreferences at
        // once but may not yet be on disk.
        sharedPreferences.edit().putString(KEY_LAST_STORED_CLASSIC_PAPER_ID, classicPaperId).apply()
    }

    override fun getLastStoredClassicPaperId(): String? =
        sharedPreferences.getString(KEY_LAST_STORED_CLASSIC_PAPER_ID, null)

    override fun getArticlesJsonString(newspaperId: String): ResultOf<String, DomainError> =
        fileSystemStorage.getFileString(ARTICLES_FILE, directoryOf(newspaperId))

    override fun getPublicationJsonString(newspaperId: String): ResultOf<String, DomainError> =
        fileSystemStorage.getFileString(PUBLICATION_FILE, directoryOf(newspaperId))

    override fun getPdfUri(newspaperId: String): ResultOf<Uri, DomainError> =
        fileSystemStorage.getFileUri(PDF_FILE, directoryOf(newspaperId))

    override fun getCoverUri(newspaperId: String): ResultOf<Uri, DomainError> =
        fileSystemStorage.getFileUri(COVER_FILE, directoryOf(newspaperId))

    /**
     * For id abc this gives classic_papers/abc; every file method goes through it.
     */
    private fun directoryOf(newspaperId: String) = "classic_papers/$newspaperId"

    /**
     * The files inside a classic paper zip.
     */
    private companion object {
        const val ZIP_FILE = "classic_paper.zip"
        const val ARTICLES_FILE = "articles.json"
        const val PUBLICATION_FILE = "publication.json"
        const val PDF_FILE = "newspaper.pdf"
        const val COVER_FILE = "cover.jpg"
        const val KEY_LAST_STORED_CLASSIC_PAPER_ID = "last_stored_classic_paper_id"
    }
}
