package nl.pellatix.edition.foundation.configuration;

/**
 * Resource ids for XML resources, read through the platform Resources API at run time.
 */
public abstract class R$xml {
  /**
   * Ids are not contiguous; several values fall between entries, so never compute one id from
   * another.
   */
  public static int allowed_media_browser_callers = 2132279296;

  public static int authenticator_be = 2132279297;

  public static int authenticator_nl = 2132279298;

  public static int file_paths = 2132279299;

  public static int ga_ad_services_config = 2132279300;

  /**
   * There is a gap of two after the previous id, which shows the ids are not a dense range.
   */
  public static int image_share_filepaths = 2132279302;

  public static int remote_config_defaults = 2132279308;
}
