/*
 * Keeps state machines in a map keyed by playable id, locking on the map itself for every access.
 * getOrCreateStateMachine builds a machine only for an unseen id and attaches the history and
 * tracking observers to it once. Later calls with that id return the same machine. all hands out a
 * snapshot list, and dispose empties the map before disposing the machines it removed.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver

/**
 * One state machine per playable id, shared by every player of that playable. A new state machine
 * gets the history and tracking observers.
 */
internal class AmaliaAudioPlayerStateMachinePool(
    private val stateMachineFactory: AmaliaAudioPlayerStateMachineFactory,
    private val persistHistoryObserverFactory: PersistHistoryStateObserverFactory,
    private val trackingObserverFactory: AmaliaAudioPlayerModernTrackingStateObserver.Factory,
) {
    /**
     * LinkedHashMap keeps insertion order, so all lists the machines in the order they were
     * created.
     */
    private val stateMachines = LinkedHashMap<String, AmaliaAudioPlayerStateMachine>()

    val all: List<AmaliaAudioPlayerStateMachine>
        get() = synchronized(stateMachines) { stateMachines.values.toList() }

    /**
     * Creation runs inside the lock, so two threads asking for one id get the same machine. A
     * second playable with an equal id gets the machine and observers built for the first one.
     */
    fun getOrCreateStateMachine(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine = synchronized(stateMachines) {
        stateMachines.getOrPut(playable.playableId) {
            stateMachineFactory.create(playable).apply {
                addStateListener(persistHistoryObserverFactory.create(playable))
                addStateListener(trackingObserverFactory.create(playable))
            }
        }
    }

    fun dispose() {
        // The machines are disposed after the lock is released. A later getOrCreateStateMachine
        // starts from an empty map and builds new machines.
        val disposed = synchronized(stateMachines) { stateMachines.values.toList().also { stateMachines.clear() } }
        disposed.forEach { it.dispose() }
    }
}
