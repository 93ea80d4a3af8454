package nl.pellatix.edition.domaindata.edition.data.converters

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.internal.storage.file.FileState

class InternalStorageFileStateMapper @Inject constructor() {
    operator fun invoke(fileStateFlow: Flow<FileState>) = fileStateFlow.toModel()
}
