package nl.pellatix.local

import com.michaelflisar.materialpreferences.core.SettingsModel
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.core.interfaces.Storage
import com.michaelflisar.materialpreferences.core.interfaces.StorageSetting
import com.michaelflisar.materialpreferences.datastore.DataStoreStorage
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.push.data.PushSectionLocalStorage
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.local.utils.MoshiConverter

/**
 * Settings model that persists push sections in a DataStore file named "app_data_storage"; callers
 * share one instance, so one storage backs all reads and writes.
 */
class AppDataStorage(storage: Storage = DataStoreStorage("app_data_storage")) : SettingsModel(storage), PushSectionLocalStorage {

    /**
     * The parameterized List<PushSection> type is needed because Moshi cannot recover the element
     * type of a generic list at runtime; an empty list is the fallback value.
     */
    private val pushSections: StorageSetting<List<PushSection>> = anyPref<List<PushSection>>(
        converter = MoshiConverter(
            Types.newParameterizedType(
                List::class.java,
                PushSection::class.java
            ), emptyList()),
        defaultValue = emptyList(),
        key = "pushSections",
        enableCache = SettingSetup.ENABLE_CACHING
    )

    /**
     * Emits the stored list, or an empty list when nothing has been saved yet.
     */
    override val pushSectionsFlow: Flow<List<PushSection>>
        get() = pushSections.flow

    /**
     * Replaces the whole stored list rather than merging with it.
     */
    override suspend fun updatePushSections(newValue: List<PushSection>) {
        pushSections.update(newValue)
    }

}
