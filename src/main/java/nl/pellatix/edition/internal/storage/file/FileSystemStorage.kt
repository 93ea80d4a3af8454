package nl.pellatix.edition.internal.storage.file

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import okhttp3.ResponseBody

internal interface FileSystemStorage {

    fun getFileUri(
        fileName: String,
        pathDirectory: String
    ): ResultOf<Uri, DomainError>

    fun getFileString(
        fileName: String,
        pathDirectory: String
    ): ResultOf<String, DomainError>

    /**
     * Returns a flow rather than a result, so callers observe download progress and unzipping
     * before the final Finished or Failed state.
     */
    fun saveResponseBodyToFile(
        fileName: String,
        pathDirectory: String,
        responseBody: ResponseBody
    ): Flow<FileState>

    /**
     * Only the directory is given, so it takes no file name.
     */
    fun clearDirectory(
        pathDirectory: String
    ): ResultOf<Boolean, DomainError>

    fun getFileExist(
        pathDirectory: String
    ): Boolean
}
