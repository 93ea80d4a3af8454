/*
 * Tells whether an edition can be read offline, or gives the exception as the ResultOf error.
 */
package nl.pellatix.domain.eom.archive.repository

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.entity.MobileEditionInfo

interface EomRepository {
    fun isEditionAvailableOffline(mobileEditionInfo: MobileEditionInfo): ResultOf<Boolean, Exception>
}
