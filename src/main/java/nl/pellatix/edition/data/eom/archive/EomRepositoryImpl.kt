package nl.pellatix.edition.data.eom.archive

import javax.inject.Inject

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.success
import nl.pellatix.domain.entity.MobileEditionInfo
import nl.pellatix.domain.eom.archive.repository.EomRepository
import nl.pellatix.edition.data.eom.EditionFileSystem

class EomRepositoryImpl @Inject constructor(
    private val editionFileSystem: EditionFileSystem,
    private val mobileEditionToArchiveMapper: MobileEditionToArchiveMapper,
) : EomRepository {

    /**
     * Mapping and file checks can throw, and any Exception is returned as an error result instead
     * of being rethrown.
     */
    override fun isEditionAvailableOffline(mobileEditionInfo: MobileEditionInfo): ResultOf<Boolean, Exception> {
        return try {
            val editionArchiveItem = mobileEditionToArchiveMapper.map(mobileEditionInfo)
            success(editionFileSystem.areAllAssetsDownloaded(editionArchiveItem))
        } catch (e: Exception) {
            error(e)
        }
    }
}
