package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener

/**
 * This is a marker class, extend from this class to make a new skin
 */
@StabilityInferred(parameters = 0)
abstract class NativeOverlayUsecasePlayerSkin protected constructor() : FrameLayout(null), PlayerSkin, DefaultStateListener, AmaliaKoinComponent
