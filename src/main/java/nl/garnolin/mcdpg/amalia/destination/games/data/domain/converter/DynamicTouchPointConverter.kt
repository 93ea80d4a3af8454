package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointComponentDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointDto

/**
 * Picks between the preferred and fallback component of a touch point.
 */
class DynamicTouchPointConverter(
    private val dynamicBundleConverter: DynamicBundleConverter
) {

    /**
     * Only an unknown preferred component falls back; an explicit empty preferred component stays
     * empty and ignores the fallback.
     */
    fun from(dto: DynamicTouchPointDto): DynamicTouchPoint =
        when (val dtoComponent = dto.preferred) {
            is DynamicTouchPointComponentDto.UnknownComponent -> dto.fallback
            else -> dtoComponent
        }.toDomain()

    private fun DynamicTouchPointComponentDto.toDomain(): DynamicTouchPoint =
        when (this) {
            is DynamicTouchPointComponentDto.DynamicBundleComponent -> dynamicBundleConverter.from(payload)
            // An unknown fallback also ends as Empty, so conversion never fails on unrecognised
            // components.
            DynamicTouchPointComponentDto.EmptyComponent, is DynamicTouchPointComponentDto.UnknownComponent ->
                DynamicTouchPoint.Empty
        }
}
