package nl.garnolin.mcdpg.amalia.tracking.player

/**
 * Holds the scene, the part of the app the user is in, that tracking events report.
 */
class AmaliaPlayerTrackingSceneProvider {
    @Volatile
    private var scene: String = ""

    fun setScene(scene: String) {
        this.scene = scene
    }

    fun getScene(): String = scene
}
