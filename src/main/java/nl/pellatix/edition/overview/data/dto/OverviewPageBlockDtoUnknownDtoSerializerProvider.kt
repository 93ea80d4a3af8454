@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Serializer for the UnknownDto object on its own, with the same "blockType" discriminator as the
 * sealed serializer so both read the same JSON shape.
 */
internal object OverviewPageBlockDtoUnknownDtoSerializerProvider : () -> kotlinx.serialization.KSerializer<nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto.UnknownDto> {
    override fun invoke(): KSerializer<OverviewPageBlockDto.UnknownDto> = ObjectSerializer(
            "nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto.UnknownDto",
            OverviewPageBlockDto.UnknownDto,
            arrayOf<Annotation>(ArchiveDtoSerializerDiscriminator("blockType"))
    )
}
