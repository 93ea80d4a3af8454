package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * A native ad product and the templates it may be shown with; the first template whose conditions
 * match is used.
 */
@Generated
@Serializable
data class Product(
    val name: String,
    val templates: List<Template> = listOf(),
)
