package nl.garnolin.mcdpg.amalia.video.player.model

/**
 * [AmaliaVideoStartingMethod] is an [enum] class that represents the different starting methods of the Amalia video player.
 */
public enum class AmaliaVideoStartingMethod(private val id: String) {
  /**
   * The id string is private and kept apart from the constant name, so renaming a constant does
   * not change its id.
   */
  AutoPlay("autoplay"),
  AutoPlayNext("autoplaynext"),
  ClickToPlay("clicktoplay"),
}
