package nl.pellatix.domain.user.downloads.entity

/**
 * Whether the user is asked before a large file is downloaded (ASK) or not (SKIP).
 */
enum class LargeFileDownloadConsent {
    ASK,
    SKIP;

    companion object {
        /**
         * The "warn me" switch: on means ASK, off means SKIP.
         */
        fun getConsent(warnUser: Boolean): LargeFileDownloadConsent = if (warnUser) ASK else SKIP
    }
}
