package nl.pellatix.network.httpnetwork

import nl.pellatix.common.DpgBrand

interface ApiHostRepo {
    var appBaseHost: String?
    var bffBaseHost: String?
    var liveFeedArticleHost: String?
    var liveFeedBaseHost: String?
    var liveFeedNativeBaseHost: String?
    var dossierFeedHost: String?
    var myAccountBaseHost: String?
    var editionContentHost: String?
    var editionPreflightHost: String?
    var editionMiscHost: String?

    var eomBaseHostName: String?

    var credentialsRedirectUrl: String?

    var userInfoHostName: String?

    var validateAccessTokenHostName: String?

    /**
     * A substring match on the host, so any host containing "acc" counts as acceptance; a null
     * host never does.
     */
    fun isAcceptance() = listOf("acc", "acceptance").any { appBaseHost?.contains(it) == true }

    fun getArticleAkamaiBaseHost(brand: DpgBrand) = getAkamaiBaseHost(
        brand = brand,
        base = "image",
    )

    fun getClassicPaperAkamaiBaseHost(brand: DpgBrand) = getAkamaiBaseHost(
        brand = brand,
        base = "classicpaperimages",
    )

    // Acceptance environments use the "-acc" variant of the subdomain
    private fun getAkamaiBaseHost(brand: DpgBrand, base: String) = "https://${
        when {
            isAcceptance() -> "$base-acc"
            else -> base
        }
    }.${
        when (brand) {
            DpgBrand.DeMorgen -> "brand-a.example"
            DpgBrand.Humo -> "brand-b.example"
            DpgBrand.Libelle -> "brand-c.example"
            DpgBrand.Margriet -> "brand-d.example"
            DpgBrand.Parool -> "brand-e.example"
            DpgBrand.Trouw -> "brand-f.example"
            DpgBrand.Volkskrant -> "brand-g.example"
        }
    }"

    companion object
}
