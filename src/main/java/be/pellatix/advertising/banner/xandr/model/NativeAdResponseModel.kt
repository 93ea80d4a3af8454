package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.model.NativeAdConfig
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdResponse.Network
import com.appnexus.opensdk.utils.JsonUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * subItems is computed once from nativeElement when the model is constructed.
 */
data class NativeAdResponseModel(
    private val nativeAdConfig: NativeAdConfig,
    val nativeAdResponse: NativeAdResponse?,
    val title: String,
    val description: String,
    val additionalDescription: String,
    val imageUrl: String?,
    val vastTag: String,
    val iconUrl: String?,
    val sponsoredBy: String?,
    val privacyLink: String?,
    val dsa: DSAConfig?,
    val clickUrl: String,
    val callToAction: String,
    val productName: String?,
    val auctionId: String,
    private val nativeElement: JSONObject?
) {

    object Factory {

        fun create(nativeAdResponse: NativeAdResponse, nativeAdConfig: NativeAdConfig): NativeAdResponseModel {
            val title = nativeAdResponse.title
            val description = nativeAdResponse.description
            val nativeAdditionalDescription = nativeAdResponse.additionalDescription
            val imageURL = nativeAdResponse.imageUrl
            val vastTag = nativeAdResponse.vastXml
            val iconImageURL = nativeAdResponse.iconUrl
            val sponsoredBy = nativeAdResponse.sponsoredBy
            val privacyLink = nativeAdResponse.privacyLink
            val dsaConfig: DSAConfig? = extractDSAInfo(nativeAdResponse)
            val url = extractClickUrl(nativeAdResponse)

            val mappedCallToActionText = formatCtaText(nativeResponseText = nativeAdResponse.callToAction, nativeAdConfig = nativeAdConfig)

            // optString gives "" when "address" is absent, so productName is null only when there
            // is no JSONObject under "ELEMENT".
            val productName = (nativeAdResponse.nativeElements["ELEMENT"] as? JSONObject)?.optString("address")
            // A missing auction id becomes the literal text "null", which keeps the field
            // non-null.
            val auctionId = nativeAdResponse.adResponseInfo.auctionId ?: "null"

            val nativeElement = nativeAdResponse.nativeElements["ELEMENT"] as? JSONObject

            return NativeAdResponseModel(
                nativeAdConfig = nativeAdConfig,
                nativeAdResponse = nativeAdResponse,
                title = title,
                description = description,
                additionalDescription = nativeAdditionalDescription,
                imageUrl = imageURL,
                vastTag = vastTag,
                iconUrl = iconImageURL,
                sponsoredBy = sponsoredBy,
                privacyLink = privacyLink,
                dsa = dsaConfig,
                clickUrl = url,
                callToAction = mappedCallToActionText,
                productName = productName,
                auctionId = auctionId,
                nativeElement = nativeElement
            )
        }

        // Only AppNexus native elements carry a click link; other networks yield an empty url.
        @Throws(JSONException::class)
        private fun extractClickUrl(nativeAdResponse: NativeAdResponse): String {
            // getString throws JSONException when the link object has no "url", so an AppNexus
            // element without one makes create throw too.
            return if (nativeAdResponse.networkIdentifier == Network.APPNEXUS &&
                nativeAdResponse.nativeElements["ELEMENT"] is JSONObject) {
                val nativeElement = nativeAdResponse.nativeElements["ELEMENT"] as JSONObject
                val linkObject = JsonUtil.getJSONObject(nativeElement, "link")
                linkObject.getString("url")
            } else {
                ""
            }
        }

        /**
         * Returns null when the response carries no DSA info, which leaves dsa unset on the model.
         */
        private fun extractDSAInfo(nativeAdResponse: NativeAdResponse): DSAConfig? =
            nativeAdResponse.adResponseInfo.dsaResponseInfo
                ?.run {
                    val adRender = this.adRender

                    val transparencyList = ArrayList(this.transparencyList.map { info ->
                        DSATransparency(domain = info.domain, dsaParams = info.dsaParams)
                    })
                    // An adRender value that fromValue does not recognise falls back to
                    // RENDER_DEPENDING_AD_RENDER.
                    val pubRender = DSAPubRender.fromValue(adRender)
                    DSAConfig(
                        required = 1,
                        pubRender = pubRender ?: DSAPubRender.RENDER_DEPENDING_AD_RENDER,
                        transparencyList = transparencyList
                    )
                }
    }

    data class SubItem(
        val image: String?,
        val body: String?,
        val callToAction: String,
        val displayUrl: String?
    ) {
        /**
         * An item counts only if it has a non-empty image url or body; a call-to-action or display
         * url alone does not keep it.
         */
        val hasInfo = image.isNullOrEmpty().not() || body.isNullOrEmpty().not()
    }

    // Numbered sub elements (image1..image10, body1..body10, ...) of the native element; empty ones are dropped.
    val subItems: List<SubItem> = (1..10)
        .map {
            // optString returns "" rather than null for a missing key, so body, ctatext and
            // displayurl are null only when the native element itself is null.
            val image = nativeElement?.optJSONObject("image$it")
                ?.optString("url")
            val body = nativeElement?.optString("body$it")
            val ctatext = nativeElement?.optString("ctatext$it")
            // Each sub item's call-to-action goes through the same default-and-filter rule as the
            // main one, so an item without its own ctatext still shows the default text.
            val mappedCtatext = formatCtaText(ctatext, nativeAdConfig)
            val displayurl = nativeElement?.optString("displayurl$it")

            SubItem(image, body, mappedCtatext, displayurl)
        }
        .filter { it.hasInfo }

    companion object {
        fun formatCtaText(nativeResponseText: String?, nativeAdConfig: NativeAdConfig): String {
            val callToActionCharacterFilter = nativeAdConfig.callToActionCharacterFilter
            val ctaFilterRegex = if(callToActionCharacterFilter != null) { Regex(callToActionCharacterFilter)} else null
            val defaultCallToActionText = nativeAdConfig.callToActionDefaultText
            // A null or empty network text falls back to the configured default, and to "" when no
            // default is set, so the result is never null.
            val mappedCallToActionText = (nativeResponseText ?: "").ifEmpty { defaultCallToActionText ?: ""}
            // Every match of the configured filter pattern is replaced by a single space, so one
            // match that spans several characters shrinks to one space; with no filter set the
            // text passes through unchanged.
            val filteredCallToActionText = ctaFilterRegex?.replace(mappedCallToActionText, " ") ?: mappedCallToActionText
            return filteredCallToActionText
        }
    }
}
