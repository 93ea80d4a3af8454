package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sets a custom key and value.
 *
 * @param T The type of [value].
 *
 * @property tag The tag used to indicate the parent holding the key and value.
 * @property key The key of which the name is used.
 * @property value The value set for the key.
 */
internal class SetCustomKeyInCrashlytics<T : Any?>(
    private val tag: String,
    private val key: AmaliaCrashlyticsKey<*>,
    private val value: T
) : (FirebaseCrashlytics) -> Unit {

    override fun invoke(crashlytics: FirebaseCrashlytics) {
        // The key name is the key's class simple name, so two keys of one class share a name and
        // the later value wins.
        val keyName = "[$tag] ${key.javaClass.simpleName}"
        // A null value is stored as "[null]".
        val keyValue = value?.toString() ?: "[null]"
        crashlytics.setCustomKey(keyName, keyValue)
    }
}
