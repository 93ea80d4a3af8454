package com.pellatix.temptationsdk.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The id the service tracks the reader by; it is stored and sent back with the next resolve.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Tracking(val id: String) : Parcelable
