/*
 * Local store of push sections: a flow to read them and a call to replace them.
 */
package nl.pellatix.edition.push.data

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.push.data.model.PushSection

interface PushSectionLocalStorage {
    val pushSectionsFlow: Flow<List<PushSection>>

    suspend fun updatePushSections(newValue: List<PushSection>)
}
