package nl.pellatix.edition.cloud.messaging.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in an Intent or Bundle.
 */
@Parcelize
data class MobileEditionPublishedInfo(
    val editionId: String,
    val eventTitle: String,
    val url: String,
    val eventMessage: String
) : Parcelable
