package nl.pellatix.data.datasource

import kotlinx.coroutines.flow.Flow

/**
 * Key-value storage for the user's preferences; a flow emits null while a key holds no value.
 */
interface UserPreferencesDataSource {
    fun getBoolean(key: String): Flow<Boolean?>

    suspend fun setBoolean(key: String, value: Boolean)

    fun getString(key: String): Flow<String?>

    suspend fun setString(key: String, value: String)
}
