package com.pspdfkit.internal.instant.utilities

import com.pspdfkit.instant.exceptions.InstantErrorCode

internal object InstantErrorUtils {

    /**
     * Returns whether user can continue using the client after this error or not.
     */
    @JvmStatic
    fun isRecoverable(errorCode: InstantErrorCode): Boolean {
        // The when is exhaustive with no else branch, so adding a value to InstantErrorCode fails
        // compilation here until it is classified.
        return when (errorCode) {
            InstantErrorCode.INVALID_REQUEST,
            InstantErrorCode.OLD_SERVER,
            InstantErrorCode.INVALID_CUSTOM_DATA,
            InstantErrorCode.WRITE_FAILED,
            InstantErrorCode.READ_FAILED,
            InstantErrorCode.USER_MISMATCH,
            InstantErrorCode.SERVER_UUID_PENDING,
            InstantErrorCode.ALREADY_AUTHENTICATING,
            InstantErrorCode.ALREADY_SYNCING,
            InstantErrorCode.UNKNOWN,
            InstantErrorCode.INVALID_SERVER_DATA,
            InstantErrorCode.OLD_CLIENT,
            InstantErrorCode.INVALID_JWT,
            InstantErrorCode.INVALID_JSON_STRUCTURE,
            InstantErrorCode.USER_CANCELLED,
            InstantErrorCode.PAYLOAD_SIZE_LIMIT_EXCEEDED,
            InstantErrorCode.DATABASE_ERROR,
            InstantErrorCode.UNMANAGED_ANNOTATION,
            InstantErrorCode.NO_SUCH_ATTACHMENT,
            InstantErrorCode.NO_SUCH_ATTACHMENT_TRANSFER,
            InstantErrorCode.ATTACHMENT_NOT_LOADED,
            InstantErrorCode.ATTACHMENT_ALREADY_TRANSFERRED,
            InstantErrorCode.ATTACHMENT_TRANSFER_IN_PROGRESS,
            InstantErrorCode.AUTHENTICATION_FAILED -> true

            // REQUEST_FAILED is the only code treated as unrecoverable; every other code lets the
            // client keep being used.
            InstantErrorCode.REQUEST_FAILED -> false
        }
    }
}
