package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Defines a state of the network for the recommendation loading related to a recommended bundle.
 */
@Serializable
sealed class NetworkState : java.io.Serializable, Emittable {
    /** Idle state before the load started. */
    object Idle : NetworkState() {
        /**
         * Every state puts its own name under "type", so readers of the map can tell the states
         * apart by that key alone.
         */
        override fun toMap(): HashMap<String, Any> = hashMapOf("type" to "Idle")
    }
    /** Fetching state in case we are loading for recommendations. */
    object Fetching : NetworkState() {
        override fun toMap(): HashMap<String, Any> = hashMapOf("type" to "Fetching")
    }
    /** Error state in case there was a fetching error. */
    class Error(
        /** Reason for the error given at runtime (eg. Unknown host error). */
        val reason: String,
        /** Response code from the HTTP request in case the error was related to the network. */
        val responseCode: Int? = null,
        /** Whether the error is related to the network. */
        val networkError: Boolean,
    ) : NetworkState() {
        /**
         * Error adds reason and networkError to the "type" key; both are non-null, as the map's
         * Any values require.
         */
        override fun toMap(): HashMap<String, Any> = hashMapOf(
            "type" to "Error",
            "reason" to reason,
            "networkError" to networkError,
        )
    }

    /** Success state means new recommendations are ready to be queried. */
    object Ready : NetworkState() {
        override fun toMap(): HashMap<String, Any> = hashMapOf("type" to "Ready")
    }
}
