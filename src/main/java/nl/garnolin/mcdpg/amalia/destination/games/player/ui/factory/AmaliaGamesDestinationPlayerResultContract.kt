package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

/**
 *  Activity result contract implementation for use with the games destination player
 */
class AmaliaGamesDestinationPlayerResultContract(
    private val factory: AmaliaGamesDestinationPlayerFactory,
) : ActivityResultContract<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>() {
    override fun createIntent(
        context: Context,
        input: AmaliaGamesDestinationPlayerConfig,
    ): Intent {
        return factory.create(context, input)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): AmaliaGamesDestinationPlayerResult {
        // Only this result code with a non-null intent is read as an error; every other code,
        // including a cancel, maps to Success.
        return if (resultCode == 2374982 && intent !== null) {
            val goneError =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The class-typed overload exists only from API 33; older devices use the
                    // deprecated untyped call.
                    intent.getParcelableExtra(
                        "GAME_PUBLICATION_NOT_AVAILABLE_ERROR",
                        AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone>(
                        "GAME_PUBLICATION_NOT_AVAILABLE_ERROR",
                    )
                }
            // Throws IllegalArgumentException when the error code arrives without a
            // GamePublicationGone extra, rather than reporting Success.
            requireNotNull(goneError)
        } else {
            AmaliaGamesDestinationPlayerResult.Success
        }
    }

    companion object {
        /**
         *  Create an intent that can be used with the result contract to indicate
         *  the game publication could not be found.
         *  @param error The specific error
         *  @return [Intent] to be supplied to the result contract
         */
        fun createGoneErrorIntent(error: AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone) =
            Intent().apply {
                // The key must match the one read in parseResult, or the error is lost and parsing
                // throws.
                putExtra("GAME_PUBLICATION_NOT_AVAILABLE_ERROR", error)
            }
    }
}
