package nl.garnolin.mcdpg.amalia.player.common.volume

/**
 * The two volumes a player switches between when it is muted or unmuted.
 */
public object AmaliaPlayerVolumeDefault {
    public val OFF: AmaliaPlayerVolume = AmaliaPlayerVolume(0f)
    public val ON: AmaliaPlayerVolume = AmaliaPlayerVolume(1f)
}
