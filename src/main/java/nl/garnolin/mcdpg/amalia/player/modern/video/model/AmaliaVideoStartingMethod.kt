package nl.garnolin.mcdpg.amalia.player.modern.video.model

enum class AmaliaVideoStartingMethod(private val id: String) {
    /**
     * Ids are lowercase with no separators, for example "autoplaynext".
     */
    AutoPlay("autoplay"),
    AutoPlayNext("autoplaynext"),
    ClickToPlay("clicktoplay"),
}
