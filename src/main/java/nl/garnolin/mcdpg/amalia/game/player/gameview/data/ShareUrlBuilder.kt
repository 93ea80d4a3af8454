package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import android.net.Uri

class ShareUrlBuilder{

    fun build(url: String, queryParams: Map<String, String>): String {
        val uri = Uri.parse(url)
        return buildShareUrl(uri, queryParams)
    }

    private fun buildShareUrl(uri: Uri, queryParams: Map<String, String>): String {
        val uriBuilder = uri.buildUpon()
        // Appended after any query already in the url, so a repeated key appears twice instead of
        // replacing the old one; values are encoded.
        queryParams.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.build().toString()
    }
}
