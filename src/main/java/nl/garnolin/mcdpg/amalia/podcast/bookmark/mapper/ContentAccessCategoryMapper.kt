/*
 * Writes each category as its Name constant and reads it back through
 * ContentAccessCategory.fromString.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * Maps the [ContentAccessCategory] to and from the value stored in the database.
 */
internal class ContentAccessCategoryMapper {
    /**
     * The when has no else branch, so a new category fails to compile until it is mapped here.
     */
    fun toPersistence(category: ContentAccessCategory): String = when (category) {
        ContentAccessCategory.Free -> ContentAccessCategory.Name.FREE
        ContentAccessCategory.PayWall -> ContentAccessCategory.Name.PAYWALL
        ContentAccessCategory.LoginWall -> ContentAccessCategory.Name.LOGINWALL
    }

    fun toDomain(value: String): ContentAccessCategory = ContentAccessCategory.fromString(value)
}
