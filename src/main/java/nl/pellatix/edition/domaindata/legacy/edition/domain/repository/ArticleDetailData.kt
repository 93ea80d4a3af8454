package nl.pellatix.edition.domaindata.legacy.edition.domain.repository

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Parcelable and Moshi-serializable, so all five fields, including the nested route arguments,
 * must support both.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ArticleDetailData(
    val teaserId: String,
    val pageIndex: Int,
    val articleDetailRouteArguments: ArticleDetailRouteArguments,
    val sectionIndex: Int,
    val teaserIndex: Int,
) : Parcelable
