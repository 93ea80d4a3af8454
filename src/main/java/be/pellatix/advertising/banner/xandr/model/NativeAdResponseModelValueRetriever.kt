package be.pellatix.advertising.banner.xandr.model

/**
 * Maps a template value name to a string from the native ad response; unknown names and absent
 * optional fields resolve to an empty string rather than null.
 */
internal class NativeAdResponseModelValueRetriever(private val nativeAdResponseModel: NativeAdResponseModel) {
    /**
     * Replaced as a whole map rather than mutated; it is read only for names with the "leadgen."
     * prefix, e.g. "leadgen.email" looks up key "email".
     */
    var enrichmentData = mapOf<String, String>()

    /**
     * valueTypeIdx is read only by the "...Idx" names; a null index yields "", but an index
     * outside subItems throws, unlike the numbered names, which use getOrNull.
     */
    fun value(valueType: String, valueTypeIdx: Int? = null): String {
        // Numbered names are one-based: "image1" reads subItems[0], and "image5" is the highest,
        // so a sixth sub-item is reachable only through "imageIdx".
        return when (valueType) {
            "title" -> nativeAdResponseModel.title
            "body" -> nativeAdResponseModel.description
            "description" -> nativeAdResponseModel.additionalDescription
            "mainImageURL" -> nativeAdResponseModel.imageUrl.orEmpty()
            "iconImageURL" -> nativeAdResponseModel.iconUrl.orEmpty()
            "videoTag" -> nativeAdResponseModel.vastTag
            "sponsorTitle" -> nativeAdResponseModel.sponsoredBy.orEmpty()
            "callToAction" -> nativeAdResponseModel.callToAction
            "clickUrl" -> nativeAdResponseModel.clickUrl
            "privacyLink" -> nativeAdResponseModel.privacyLink.orEmpty()
            "advertisingText", "none" -> ""
            "image1" -> nativeAdResponseModel.subItems.getOrNull(0)?.image.orEmpty()
            "image2" -> nativeAdResponseModel.subItems.getOrNull(1)?.image.orEmpty()
            "image3" -> nativeAdResponseModel.subItems.getOrNull(2)?.image.orEmpty()
            "image4" -> nativeAdResponseModel.subItems.getOrNull(3)?.image.orEmpty()
            "image5" -> nativeAdResponseModel.subItems.getOrNull(4)?.image.orEmpty()
            "imageIdx" -> valueTypeIdx?.let { nativeAdResponseModel.subItems[it].image }.orEmpty()
            "body1" -> nativeAdResponseModel.subItems.getOrNull(0)?.body.orEmpty()
            "body2" -> nativeAdResponseModel.subItems.getOrNull(1)?.body.orEmpty()
            "body3" -> nativeAdResponseModel.subItems.getOrNull(2)?.body.orEmpty()
            "body4" -> nativeAdResponseModel.subItems.getOrNull(3)?.body.orEmpty()
            "body5" -> nativeAdResponseModel.subItems.getOrNull(4)?.body.orEmpty()
            "bodyIdx" -> valueTypeIdx?.let { nativeAdResponseModel.subItems[it].body }.orEmpty()
            "callToAction1" -> nativeAdResponseModel.subItems.getOrNull(0)?.callToAction.orEmpty()
            "callToAction2" -> nativeAdResponseModel.subItems.getOrNull(1)?.callToAction.orEmpty()
            "callToAction3" -> nativeAdResponseModel.subItems.getOrNull(2)?.callToAction.orEmpty()
            "callToAction4" -> nativeAdResponseModel.subItems.getOrNull(3)?.callToAction.orEmpty()
            "callToAction5" -> nativeAdResponseModel.subItems.getOrNull(4)?.callToAction.orEmpty()
            "callToActionIdx" -> valueTypeIdx?.let { nativeAdResponseModel.subItems[it].callToAction }.orEmpty()
            "displayUrl1" -> nativeAdResponseModel.subItems.getOrNull(0)?.displayUrl.orEmpty()
            "displayUrl2" -> nativeAdResponseModel.subItems.getOrNull(1)?.displayUrl.orEmpty()
            "displayUrl3" -> nativeAdResponseModel.subItems.getOrNull(2)?.displayUrl.orEmpty()
            "displayUrl4" -> nativeAdResponseModel.subItems.getOrNull(3)?.displayUrl.orEmpty()
            "displayUrl5" -> nativeAdResponseModel.subItems.getOrNull(4)?.displayUrl.orEmpty()
            "displayUrlIdx" -> valueTypeIdx?.let { nativeAdResponseModel.subItems[it].displayUrl }.orEmpty()
            else -> {
                // Lead generation values come from the enrichment data, keyed without the prefix
                if (valueType.startsWith("leadgen.")) {
                    // A missing key gives "", the same as an unknown value name.
                    enrichmentData[valueType.removePrefix("leadgen.")].orEmpty()
                } else {
                    ""
                }
            }
        }
    }

}
