package nl.pellatix.edition.article.domain.model

/**
 * blockType sits outside each primary constructor, so equality and copy ignore it;
 * UnknownGroupBlock is one shared instance.
 */
sealed class GroupChildBlock {
    data class ChapterHeaderInGroupBlock(val content: String) : GroupChildBlock() { private val blockType: String = "CHAPTER_HEADER" }
    data class ParagraphInGroupBlock(val content: String) : GroupChildBlock() { private val blockType: String = "PARAGRAPH" }
    data class SubHeaderInGroupBlock(val content: String) : GroupChildBlock() { private val blockType: String = "SUB_HEADER" }
    data object UnknownGroupBlock : GroupChildBlock() { private val blockType: String = "UNKNOWN" }
}
