package nl.garnolin.mcdpg.amalia.player.common.playbackpermission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

internal class AmaliaPlaybackPermissionStateHolder {
    private val allTypes = PlaybackType.all.toSet()
    /**
     * Every type starts permitted, and the map always holds a key for each type, so getValue
     * cannot miss.
     */
    private val initialMap: Map<PlaybackType, Boolean> = allTypes.associateWith { true }

    private val mutablePermittedMapFlow: MutableStateFlow<Map<PlaybackType, Boolean>> = MutableStateFlow(initialMap)
    private val permittedMapFlow = mutablePermittedMapFlow.asStateFlow()
    private val permittedMap get(): Map<PlaybackType, Boolean> = permittedMapFlow.value

    fun isPermitted(type: PlaybackType): Boolean {
        return permittedMap.getValue(type)
    }

    /**
     * Emits on every map change, including changes for other types; downstream may see repeated
     * values.
     */
    fun getIsPermittedFlowForType(type: PlaybackType): Flow<Boolean> {
        return permittedMapFlow.map { map -> map.getValue(type) }
    }
}
