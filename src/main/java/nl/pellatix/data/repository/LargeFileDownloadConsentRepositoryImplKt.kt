package nl.pellatix.data.repository

import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

/**
 * Null (nothing stored) defaults to ASK; a stored string that matches no constant makes valueOf
 * throw IllegalArgumentException.
 */
internal fun String?.toLargeFileDownloadConsent(): LargeFileDownloadConsent =
    if (this != null) LargeFileDownloadConsent.valueOf(this)
    else LargeFileDownloadConsent.ASK
