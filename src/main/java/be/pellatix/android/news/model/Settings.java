package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Settings {

	public static final Integer NO_MIN_SIZE = 0;
	private String publicationName;
	@SerializedName("dfp_unit_id_root")
	private String dfpUnitIdRoot;
	@SerializedName("post_splash_ad_id")
	private String postSplashAdId;
	private final List<Channel> channels = new ArrayList<Channel>();
	@SerializedName("template_version")
	private Integer templateFileVersion;
	@SerializedName("resource_version")
	private Integer resourceFileVersion;
	@SerializedName("ugc_min_width")
	private Integer minimumUgcWidth;
	@SerializedName("ugc_min_height")
	private Integer minimumUgcHeight;

	public final String getDfpUnitIdRoot() {
		return dfpUnitIdRoot;
	}

	public final void setDfpUnitIdRoot( final String _dfpUnitIdRoot ) {
		dfpUnitIdRoot = _dfpUnitIdRoot;
	}

	public final String getPostSplashAdId() {
		return postSplashAdId;
	}

	public final void setPostSplashAdId( final String postSplashAdId ) {
		this.postSplashAdId = postSplashAdId;
	}

	public final void addChannel( final Channel _channel ) {
		channels.add( _channel );
	}

	/**
	 * Searches names at top level and one sub level deep; the first match wins, and a parent is
	 * checked before its children. A null name throws.
	 */
	public final Channel getChannel( final String _channel ) {
		for ( final Channel channel : channels ) {
			if ( _channel.equals( channel.getName() ) ) {
				return channel;
			} else if ( channel.hasSubchannels() ) {
				for ( final Channel _subChannel : channel.getSubchannels() ) {
					if ( _channel.equals( _subChannel.getName() ) ) {
						return _subChannel;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the list that holds the channel, either the top level or one parent's sub channels,
	 * so changes to it change Settings. Returns null when the channel is not found; matching is by
	 * id.
	 */
	public final List<Channel> getSiblingChannels(final Channel _channel) {
		List<Channel> _siblingChannels = null;
		if ( channels.contains( _channel ) ) {
			_siblingChannels = channels;
		} else {
			for ( Channel channel : channels ) {
				if ( channel.hasSubchannels() ) {
					if ( channel.getSubchannels().contains( _channel ) ) {
						_siblingChannels = channel.getSubchannels();
						break;
					}
				}
			}
		}
		return _siblingChannels;
	}

	public final List<Channel> getChannels() {
		return channels;
	}

	public final Integer getTemplateFileVersion() {
		return templateFileVersion;
	}

	public final void setTemplateFileVersion( final Integer templateFileVersion ) {
		this.templateFileVersion = templateFileVersion;
	}

	public final Integer getResourceFileVersion() {
		return resourceFileVersion;
	}

	public final void setResourceFileVersion( final Integer resourceFileVersion ) {
		this.resourceFileVersion = resourceFileVersion;
	}

	public final Integer getMinimumUgcWidth() {
		return minimumUgcWidth;
	}

	public final void setMinimumUgcWidth( final Integer minimumUgcWidth ) {
		this.minimumUgcWidth = minimumUgcWidth;
	}

	public final Integer getMinimumUgcHeight() {
		return minimumUgcHeight;
	}

	public final void setMinimumUgcHeight( final Integer minimumUgcHeight ) {
		this.minimumUgcHeight = minimumUgcHeight;
	}

}
