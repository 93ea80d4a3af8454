package nl.garnolin.mcdpg.amalia.player.common.exception

import com.google.ads.interactivemedia.v3.api.AdError
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * An ad failed in the IMA SDK. Ads failing is not fatal: the content plays on.
 */
public class AmaliaImaException(public val imaAdError: AdError) :
    AmaliaException("Ima", ERROR_CODE_VIDEO_ADS, false)
