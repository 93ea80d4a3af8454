/*
 * Fetches the mobile edition archive list, with any failure wrapped in a Result.
 */
package nl.pellatix.domain.eom.archive.repository

import nl.pellatix.domain.entity.MobileEditionInfo

interface EomArchiveRepository {
    suspend fun getArchive(): Result<List<MobileEditionInfo>>
}
