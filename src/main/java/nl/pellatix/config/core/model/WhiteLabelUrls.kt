package nl.pellatix.config.core.model

import nl.pellatix.common.DpgBrand

/**
 * Maps each brand to its Android application id. The `when` has no else branch, so adding a brand
 * fails to compile until an id is added here.
 */
internal fun DpgBrand.appPackageId(): String = when (this) {
    DpgBrand.DeMorgen -> "be.pellatix.android.news.mobiledm"
    DpgBrand.Humo -> "be.humo.tvgids"
    DpgBrand.Libelle -> "be.pellatix.android.news.mobileli"
    DpgBrand.Margriet -> "be.pellatix.android.news.mobilema"
    DpgBrand.Parool -> "be.pellatix.android.news.mobilepa"
    DpgBrand.Trouw -> "be.pellatix.android.news.mobiletr"
    DpgBrand.Volkskrant -> "be.pellatix.android.news.mobilevk"
}
