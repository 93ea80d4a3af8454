package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory

class AmaliaCurrentAudioPlayerProvider(
  private val audioSharedPlayerOwnerHolder: AudioSharedPlayerOwnerHolder,
  private val audioPlayerFactory: AudioPlayerFactory
) {

  /**
   * Each read asks the factory again for the current owner, so repeated reads may return different
   * player instances; null when there is no owner.
   */
  public val currentPlayer: AmaliaAudioPlayer?
    get() = createPlayer(audioSharedPlayerOwnerHolder.currentOwner)

  /**
   * Seeded with the current player so collectors see a value before the owner flow emits; updates
   * stop when the given scope is cancelled. Each new player replaces the previous one, which is
   * disposed.
   */
  public fun createCurrentPlayerFlow(coroutineScope: CoroutineScope): StateFlow<AmaliaAudioPlayer?> {
    val currentPlayerStateFlow: MutableStateFlow<AmaliaAudioPlayer?> =
      MutableStateFlow(value = currentPlayer)

    coroutineScope.launch {
      audioSharedPlayerOwnerHolder.currentOwnerFlow.collect {
        currentPlayerStateFlow.value?.dispose()
        currentPlayerStateFlow.value = createPlayer(playable = it)
      }
    }

    return currentPlayerStateFlow
  }

  /**
   * A null playable maps to null instead of calling the factory.
   */
  internal fun createPlayer(playable: AmaliaAudioPlayable?): AmaliaAudioPlayer? {
    return when (playable) {
      null -> null
      else -> audioPlayerFactory.create(playable = playable)
    }
  }

}
