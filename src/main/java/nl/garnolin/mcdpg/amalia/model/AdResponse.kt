package nl.garnolin.mcdpg.amalia.model

/**
 * An advertisement response.
 */
data class AdResponse(
    /**
     * The loading state of the ad.
     */
    var state: NetworkState = NetworkState.Idle,
    /**
     * The result/model that was returned.
     */
    var result: Ad? = null
) : Emittable, java.io.Serializable {
    /**
     * A null result still writes the "result" key, with a null value.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "state" to state.toMap(),
            "result" to result?.toMap(),
        )
    }
}
