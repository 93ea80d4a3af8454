package nl.pellatix.edition.internal.storage.file

import android.net.Uri
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.LocalDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.resultOf
import nl.pellatix.local.di.FileDirectory
import okhttp3.ResponseBody

class FileSystemStorageImpl @Inject constructor(
    @FileDirectory val localFileDirectory: File
) : FileSystemStorage {

    override fun saveResponseBodyToFile(
        fileName: String,
        pathDirectory: String,
        responseBody: ResponseBody
    ): Flow<FileState> = flow {
        // The initial zero state is emitted before any I/O. distinctUntilChanged drops repeated
        // identical states.
        emit(FileState.Downloading(0F))
        val directory = File(localFileDirectory, pathDirectory)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        // Every download to the same directory is written under this fixed name, so it replaces
        // the previous one.
        val directoryFile = File(directory, "file")
        try {
            responseBody.byteStream().use { inputStream ->
                FileOutputStream(directoryFile).use { outputStream ->

                    // the following will stream the data and update the progress indicator
                    val totalFileLength = responseBody.contentLength()
                    val data = ByteArray(1024)
                    var progress = 0.0F
                    var count = inputStream.read(data)
                    while (count >= 0) {
                        outputStream.write(data, 0, count)
                        progress += count.toFloat()
                        count = inputStream.read(data)
                        // This is a fraction, not a percent. For example, 512 of 2048 bytes gives
                        // 0.25. It is emitted after the next read has already happened.
                        val percentage: Float = progress / totalFileLength
                        emit(FileState.Downloading(percentage))
                    }
                }
            }
            // A non-zip download stays as "file". A zip is extracted next to it and then removed,
            // so only its contents remain.
            if (isZipFile(file = directoryFile)) {
                emit(FileState.Unzipping)
                unzip(zipFile = directoryFile, targetDirectory = directory)
                directoryFile.delete()
            }
            emit(FileState.Finished)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: java.lang.Exception) {
            emit(FileState.Failed(LocalDomainError.FileSaveException(exception)))
        }
    }.flowOn(Dispatchers.IO).distinctUntilChanged()

    override fun getFileString(fileName: String, pathDirectory: String): ResultOf<String, DomainError> {
        val directory = File(localFileDirectory, pathDirectory)
        val file = File(directory, fileName)
        return resultOf {
            file.bufferedReader().use{
                it.readText()
            }
        }.mapError { LocalDomainError.FileNotFoundException(it) }
    }

    override fun getFileUri(fileName: String, pathDirectory: String): ResultOf<Uri, DomainError> {
        val directory = File(localFileDirectory, pathDirectory)
        val file = File(directory, fileName)
        return resultOf {
            // Uri.fromFile does not check that the file exists.
            Uri.fromFile(file)
        }.mapError { LocalDomainError.FileNotFoundException(it) }
    }

    override fun getFileExist(pathDirectory: String): Boolean {
        val directory = File(localFileDirectory, pathDirectory)
        return directory.exists()
    }

    override fun clearDirectory(pathDirectory: String): ResultOf<Boolean, DomainError> {
        val directory = File(localFileDirectory, pathDirectory)
        return if (directory.exists() && directory.isDirectory) {
            try {
                // If the listing returns null, nothing is deleted but the result is still
                // Success(true).
                directory.listFiles()?.forEach { file ->
                    file.deleteRecursively()
                }
                ResultOf.Success(true)
            } catch (e: Exception) {
                ResultOf.Error(LocalDomainError.FileDeleteException(e))
            }
        } else {
            // False means there was no directory to clear, not a failure.
            ResultOf.Success(false)
        }
    }

    private fun unzip(zipFile: File, targetDirectory: File) {
        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zis ->
            var zipEntry = zis.nextEntry
            while (zipEntry != null) {
                // Entry names come from the archive and may contain "..". Adding the separator to
                // the prefix stops a sibling directory such as "dir2" from passing as inside
                // "dir".
                val newFile = File(targetDirectory, zipEntry.name)
                // reject entries that would be written outside the target directory
                if (!newFile.canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) {
                    // Throwing here ends the flow with FileState.Failed, and any entries already
                    // extracted stay on disk.
                    throw IOException("Zip entry is outside the target directory: ${zipEntry.name}")
                }
                if (zipEntry.isDirectory) {
                    newFile.mkdirs()
                } else {
                    newFile.parentFile?.mkdirs()
                    FileOutputStream(newFile).use { fos ->
                        zis.copyTo(fos)
                    }
                }
                zipEntry = zis.nextEntry
            }
            zis.closeEntry()
        }
    }

    /**
     * This returns true only when a first entry can be read. Unreadable files and empty archives
     * both count as not zip.
     */
    private fun isZipFile(file: File): Boolean {
        return try {
            ZipInputStream(FileInputStream(file)).use { zis ->
                zis.nextEntry != null
            }
        } catch (e: IOException) {
            false
        }
    }

    companion object

}
