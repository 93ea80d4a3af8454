package be.pellatix.android.news.model.articlecomponent;

import android.content.Context;

public class SpotifyComponent extends FreeHtmlComponent {

	/**
	 * The literal spotify_embed_url in the src is the token swapped for the uri.
	 */
	private static final String SPOTIFY_EMBED_STRING =
			"<iframe src='https://embed.spotify.com/?uri=spotify_embed_url' " +
					"width='100%' height='80' frameborder='0' " +
					"allowtransparency='true'" +
					"></iframe>";

	private static final String SPOTIFY_EMBED_URL = "spotify_embed_url";

	private String uri;

	public String getUri() {
		return uri;
	}

	public void setUri(final String uri) {
		this.uri = uri;
	}

	@Override
	public String getHtml(Context context) {
		// A null uri makes replace throw NullPointerException.
		return SPOTIFY_EMBED_STRING.replace(SPOTIFY_EMBED_URL, getUri());
	}

}
