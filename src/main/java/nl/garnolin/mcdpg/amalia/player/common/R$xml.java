package nl.garnolin.mcdpg.amalia.player.common;

import androidx.annotation.XmlRes;

/**
 * Holds generated XML resource ids; fields are non-final ints, so they are not inlined as
 * constants by callers.
 */
public abstract class R$xml {
  @XmlRes
  public static int allowed_media_browser_callers = 2132279296;
  
  @XmlRes
  public static int image_share_filepaths = 2132279302;
}
