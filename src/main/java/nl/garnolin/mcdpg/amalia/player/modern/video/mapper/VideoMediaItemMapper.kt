package nl.garnolin.mcdpg.amalia.player.modern.video.mapper

class VideoMediaItemMapper {
    
}
