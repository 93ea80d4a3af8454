@file:JvmName("InternalStorageFileStateMapperKt")

package nl.pellatix.edition.domaindata.edition.data.converters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.internal.storage.file.FileState

/**
 * Maps each emitted state one to one; the when is exhaustive, so a new FileState subtype must be
 * added here.
 */
internal fun Flow<FileState>.toModel() = this.map { fileState ->
    when (fileState) {
        is FileState.Downloading -> ClassicPaperDownloadState.Downloading(fileState.progress)
        FileState.Unzipping -> ClassicPaperDownloadState.Unzipping
        FileState.Finished -> ClassicPaperDownloadState.Finished
        is FileState.Failed -> ClassicPaperDownloadState.Failed(fileState.domainError)
    }
}
