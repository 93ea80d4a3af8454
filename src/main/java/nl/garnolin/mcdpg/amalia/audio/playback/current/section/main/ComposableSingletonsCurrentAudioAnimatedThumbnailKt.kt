package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Top level singleton instances of composable lambdas that can be reused.
 */
public object ComposableSingletonsCurrentAudioAnimatedThumbnailKt {
    /**
     * The cast only restates the lambda's receiver, parameter, composer and changed-flags shape;
     * the key and the false tracking flag are passed through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    internal var animatedThumbnail: Function4<AnimatedContentScope, String?, Composer, Int, Unit> =
        composableLambdaInstance(
            -116656583,
            false,
            currentAudioAnimatedThumbnailLambda,
        ) as Function4<AnimatedContentScope, String?, Composer, Int, Unit>
}
