// The SealedClassSerializer constructor that takes class annotations is internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

// Builds the polymorphic serializer for BlockDto, with "blockType" as the class discriminator.
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object BlockDtoSerializerProvider : () -> KSerializer<BlockDto> {
    /**
     * Subclasses and serializers are paired by index, so both arrays must keep the same order and
     * length; a new BlockDto subclass must be added at the same position in each. Passing
     * JsonClassDiscriminator as a class annotation makes Json read and write the subtype name
     * under "blockType" instead of the default "type" key. Each subtype is matched by its serial
     * name, so renaming a subclass without a SerialName changes what the JSON must contain.
     */
    override fun invoke(): KSerializer<BlockDto> =
        SealedClassSerializer(
            "nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto",

            BlockDto::class,
            arrayOf(
                BlockDto.AdvertisementBlockDto::class,
                BlockDto.AnswerBlockDto::class,
                BlockDto.ChapterHeaderBlockDto::class,
                BlockDto.EmbedBlockDto::class,
                BlockDto.GroupBlockDto::class,
                BlockDto.ImageBlockDto::class,
                BlockDto.ImageGridBlockDto::class,
                BlockDto.ListBlockDto::class,
                BlockDto.LiveBlogBlockDto::class,
                BlockDto.LiveBlogMomentBlockDto::class,
                BlockDto.ParagraphBlockDto::class,
                BlockDto.PodcastBlockDto::class,
                BlockDto.QuestionBlockDto::class,
                BlockDto.QuoteBlockDto::class,
                BlockDto.ReadMoreBlockDto::class,
                BlockDto.ReviewBlockDto::class,
                BlockDto.SubHeaderBlockDto::class,
                BlockDto.UnknownDto::class,
                BlockDto.VideoBlockDto::class,
            ),
            arrayOf(
                BlockDto.AdvertisementBlockDto.serializer(),
                BlockDto.AnswerBlockDto.serializer(),
                BlockDto.ChapterHeaderBlockDto.serializer(),
                BlockDto.EmbedBlockDto.serializer(),
                BlockDto.GroupBlockDto.serializer(),
                BlockDto.ImageBlockDto.serializer(),
                BlockDto.ImageGridBlockDto.serializer(),
                BlockDto.ListBlockDto.serializer(),
                BlockDto.LiveBlogBlockDto.serializer(),
                BlockDto.LiveBlogMomentBlockDto.serializer(),
                BlockDto.ParagraphBlockDto.serializer(),
                BlockDto.PodcastBlockDto.serializer(),
                BlockDto.QuestionBlockDto.serializer(),
                BlockDto.QuoteBlockDto.serializer(),
                BlockDto.ReadMoreBlockDto.serializer(),
                BlockDto.ReviewBlockDto.serializer(),
                BlockDto.SubHeaderBlockDto.serializer(),
                BlockDto.UnknownDto.serializer(),
                BlockDto.VideoBlockDto.serializer(),
            ),
            arrayOf(JsonClassDiscriminator("blockType"))
        )
}
