package nl.pellatix.config.core.model

import nl.pellatix.common.DpgBrand

/**
 * The url groups of each brand, for production and acceptance.
 */
internal enum class WhiteLabelUrls(
    val brand: DpgBrand,
    private val urlGroup: PgUrlGroup.UrlGroup,
) {
    DeMorgen(DpgBrand.DeMorgen, PgUrlGroup.DeMorgen),
    Humo(DpgBrand.Humo, PgUrlGroup.Humo),
    Libelle(DpgBrand.Libelle, PgUrlGroup.Libelle),
    Margriet(DpgBrand.Margriet, PgUrlGroup.Margriet),
    Parool(DpgBrand.Parool, PgUrlGroup.Parool),
    Trouw(DpgBrand.Trouw, PgUrlGroup.Trouw),
    Volkskrant(DpgBrand.Volkskrant, PgUrlGroup.Volkskrant);

    val prodEndpoints: PgUrlGroup get() = PgUrlGroup.getPgUrlGroup(urlGroup, Environment.Production)
    val accEndpoints: PgUrlGroup get() = PgUrlGroup.getPgUrlGroup(urlGroup, Environment.Acceptance)

    companion object {
        fun find(brand: DpgBrand): WhiteLabelUrls = entries.first { it.brand == brand }
    }
}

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
