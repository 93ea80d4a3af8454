package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/**
 * The preferences key-value store that Amalia modules share. Only one instance may exist per
 * process, so it is bound as a single.
 */
public class AmaliaCacheDataStore(context: Context) : DataStore<Preferences> by PreferenceDataStoreFactory.create(
    produceFile = { File(context.applicationContext.filesDir, "datastore/amalia_cache.preferences_pb") },
)
