@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

/**
 * Builds the polymorphic serializer for the sealed block type by hand, keyed on the "blockType"
 * JSON field. The subclass array and the serializer array are matched by position, so adding a
 * block type means adding to both at the same index.
 */
internal object OverviewPageBlockDtoSerializerProvider : () -> kotlinx.serialization.KSerializer<nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto> {
    /**
     * The class annotation array carries the discriminator name, so block JSON must have
     * "blockType" rather than the default "type".
     */
    override fun invoke(): KSerializer<OverviewPageBlockDto> = SealedClassSerializer<OverviewPageBlockDto>(
            "nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto",
            OverviewPageBlockDto::class,
            arrayOf<KClass<out OverviewPageBlockDto>>(
                    OverviewPageBlockDto.ArchiveDto::class,
                    OverviewPageBlockDto.CardSliderDto::class,
                    OverviewPageBlockDto.HeaderDto::class,
                    OverviewPageBlockDto.HighlightedWithListDto::class,
                    OverviewPageBlockDto.ImageGalleryDto::class,
                    OverviewPageBlockDto.LiveBlogDto::class,
                    OverviewPageBlockDto.QuoteWithSwimlaneDto::class,
                    OverviewPageBlockDto.SingleArticleDto::class,
                    nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto.UnknownDto::class),
            arrayOf<KSerializer<out OverviewPageBlockDto>>(
                    serializer<OverviewPageBlockDto.ArchiveDto>(),
                    serializer<OverviewPageBlockDto.CardSliderDto>(),
                    serializer<OverviewPageBlockDto.HeaderDto>(),
                    serializer<OverviewPageBlockDto.HighlightedWithListDto>(),
                    serializer<OverviewPageBlockDto.ImageGalleryDto>(),
                    serializer<OverviewPageBlockDto.LiveBlogDto>(),
                    serializer<OverviewPageBlockDto.QuoteWithSwimlaneDto>(),
                    serializer<OverviewPageBlockDto.SingleArticleDto>(),
                    ObjectSerializer(
                            "nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto.UnknownDto",
                            OverviewPageBlockDto.UnknownDto,
                            arrayOf<Annotation>(ArchiveDtoSerializerDiscriminator("blockType"))
                    )),
            arrayOf<Annotation>(ArchiveDtoSerializerDiscriminator("blockType"))
    )
}
