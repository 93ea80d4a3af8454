package nl.pellatix.edition.internal.storage.file

import nl.pellatix.domain.base.DomainError

/**
 * States a file passes through while being saved; a save flow emits these, with Finished or Failed
 * as the end state.
 */
sealed class FileState {
    data object Unzipping : FileState()
    data class Downloading(val progress: Float) : FileState()
    data object Finished : FileState()
    data class Failed(val domainError: DomainError) : FileState()
}
