package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * Holds the playable that currently owns the one shared audio player, null when none does.
 */
public class AudioSharedPlayerOwnerHolder {
    private val currentOwnerMutable = MutableStateFlow<AmaliaAudioPlayable?>(null)

    internal val currentOwnerFlow: StateFlow<AmaliaAudioPlayable?> = currentOwnerMutable

    internal var currentOwner: AmaliaAudioPlayable?
        get() = currentOwnerMutable.value
        set(value) {
            currentOwnerMutable.value = value
        }

    internal fun getCurrentOwnerId(): String? = currentOwner?.playableId
}
