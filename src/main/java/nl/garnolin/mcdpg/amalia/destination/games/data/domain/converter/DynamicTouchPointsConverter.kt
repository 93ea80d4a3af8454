package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto

class DynamicTouchPointsConverter(
    private val dynamicTouchPointConverter: DynamicTouchPointConverter
) {

    /**
     * Keys are wrapped as positions one to one, so distinct DTO keys stay distinct and no entry is
     * lost.
     */
    fun from(dto: DynamicTouchPointsDto): DynamicTouchPoints {
        val touchPoints = dto.touchPoints
            .mapKeys { entry ->
                DynamicTouchPointPosition(
                    position = entry.key
                )
            }
            .mapValues {
                dynamicTouchPointConverter.from(it.value)
            }
        return DynamicTouchPoints(
            touchPoints = touchPoints
        )
    }
}
