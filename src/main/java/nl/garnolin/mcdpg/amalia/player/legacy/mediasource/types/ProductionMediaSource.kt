package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.User

data class ProductionMediaSource(
    var productionInfo: ProductionInfo? = null,
    var user: User? = null
) : VideoAmaliaMediaSource(TYPE), Serializable {

    /**
     * With no productionInfo the id renders as the text "null", so every such source shares one
     * identifier.
     */
    override val uniqueIdentifier: String get() = "rn:$TYPE:${productionInfo?.id}"

    /**
     * Adds the production and user maps to the base entries; a null field is stored as a null
     * value, not omitted.
     */
    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put(KEY_PRODUCTION_INFO, productionInfo?.toMap())
        put(KEY_USER, user?.toMap())
    }

    companion object {
        const val TYPE = "production"
        const val KEY_PRODUCTION_INFO = "productionInfo"
        const val KEY_USER = "user"
    }
}
