package net.pellatix.pipoidcsdk.model

/**
 * A PIP session with the apps that share it.
 */
data class SsoSession(
    val pipSession: PipSession,
    val applications: MutableList<String>,
) {
    /**
     * An app is listed once, however often it logs in on the session.
     */
    fun add(application: String) {
        if (application !in applications) applications.add(application)
    }
}
