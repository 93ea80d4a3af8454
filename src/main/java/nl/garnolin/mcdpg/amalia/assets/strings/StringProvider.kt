package nl.garnolin.mcdpg.amalia.assets.strings

public interface StringProvider {
    public fun getString(key: StringKey): String

    /**
     * Lets a provider be called like a function, e.g. provider(key), with the same result as
     * getString(key).
     */
    public operator fun invoke(key: StringKey): String {
        return getString(key)
    }
}
