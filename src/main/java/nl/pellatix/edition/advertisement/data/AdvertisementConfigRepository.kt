package nl.pellatix.edition.advertisement.data

import android.content.Context

import be.pellatix.advertising.banner.model.AdConfig

interface AdvertisementConfigRepository {
    /**
     * Callers must handle a null result; reRender may be left out and then defaults to null.
     */
    fun getAdConfig(
        context: Context,
        staticConfig: String,
        reRender: Int? = null,
        pageViewId: String,
    ): AdConfig?
}
