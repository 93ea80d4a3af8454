package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under discriminator "list" for polymorphic TeaserGroupDto; nullable fields without
 * defaults must still appear as keys, even if null.
 */
@Serializable
@SerialName("list")
data class ListTeaserGroupDto(
    val title: String?,
    val listKey: String?,
    val listStyle: String?,
    val listType: String? = null,
    val teasers: List<ListTeaserItemDto>?,
) : TeaserGroupDto()
