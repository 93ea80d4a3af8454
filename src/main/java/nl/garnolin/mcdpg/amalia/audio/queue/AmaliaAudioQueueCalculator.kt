package nl.garnolin.mcdpg.amalia.audio.queue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

/**
 * Works out the queue of audio items around the item that currently owns the player. A queue
 * exists once it holds more than one item.
 */
internal class AmaliaAudioQueueCalculator(private val ownerHolder: AudioSharedPlayerOwnerHolder) {
    private val items = MutableStateFlow<List<AmaliaAudioPlayable>>(emptyList())

    val hasQueueFlow: Flow<Boolean> = items.map { it.size > 1 }

    /**
     * -1 when the item is not in the queue.
     */
    fun getItemIndex(playable: AmaliaAudioPlayable): Int = items.value.indexOfFirst { it.playableId == playable.playableId }

    fun getCurrentItem(): AmaliaAudioPlayable? = ownerHolder.currentOwner?.takeIf { getItemIndex(it) != -1 }

    fun getItem(index: Int): AmaliaAudioPlayable? = items.value.getOrNull(index)
}
