package nl.pellatix.edition.domaindata.legacy.edition.domain.repository

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Parcelable for navigation arguments and JSON-serialisable through the generated Moshi adapter;
 * trackingData values are raw and must themselves be parcelable and serialisable.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDetailRouteArguments(
    val articleUrl: String,
    val storagePathPrefix: String,
    val localFile: String? = null,
    val trackingData: Map<String, @RawValue Any?> = mapOf(),
) : Parcelable, Serializable
