package nl.garnolin.mcdpg.amalia.video.ui.view.error

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.injectAmaliaModule
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaVideoHttpNotFoundExoException
import nl.garnolin.mcdpg.amalia.player.common.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiException
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgErrorViewBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject

@SuppressLint("SetTextI18n")
class ErrorView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    DefaultStateListener,
    AmaliaKoinComponent {

    // Attached to this view immediately, so the fonts in init can use the binding.
    private val binding = McdpgErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val module: AmaliaVideoUiModule by injectAmaliaModule()
    private val deviceIdProvider: AmaliaDeviceIdProvider by inject()
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()
    private val stringProvider: StringProvider by inject()
    // Read once at construction; a null transformer means messages from toHumanReadable are shown
    // unchanged.
    private val errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer? = module.errorMessageTransformer
    var playerManager: PlayerManager? = null
    var errorSet = false

    init {
        binding.errorMessage.setMcdpgFont(fontsProvider.errorMessage)
        binding.errorRef.setMcdpgFont(fontsProvider.errorMessage)
    }

    // Registers this view as state listener; null only unregisters from the current player manager
    @JvmName("setPlayerManagerKt")
    fun setPlayerManager(newPlayerManager: PlayerManager?) {
        if (newPlayerManager != null) {
            // Setting a new manager does not unregister this view from the previous one.
            playerManager = newPlayerManager
            playerManager?.addStateListener(this)
        } else {
            playerManager?.removeStateListener(this)
        }
    }

    override fun onStateChanged(state: ContentState) {
        super.onStateChanged(state)
        when (state) {
            is ContentState.Error -> {
                // Only the first Error after a reset is rendered; later Error states are ignored
                // until a non-error state or release clears errorSet, so the shown message stays
                // the first failure's.
                if (!errorSet) {
                    errorSet = true
                    setError(state.error)
                }
            }

            else -> reset()
        }
    }

    fun release() {
        // Unregisters before resetting so no later state change can show the view again.
        playerManager?.removeStateListener(this)
        reset()
    }

    private fun setError(error: AmaliaException) {
        binding.root.visibility = View.VISIBLE
        val message = error.toErrorMessage()
        // Shown as "message (code)"; the device id goes in a separate field below.
        binding.errorMessage.text = "${message.message} (${message.errorCode})"
        binding.errorRef.text = deviceIdProvider.deviceId
        message.exception.printStackTrace()
        // Tapping the error view asks the current player manager to play again; nothing happens if
        // none is set.
        binding.root.setOnClickListener {
            playerManager?.play()
        }
    }

    private fun AmaliaException.toErrorMessage(): HumanReadableErrorMessage {
        val message = toHumanReadable(stringProvider)
        val transformedMessage = getTransformedMessage(this)
        // Only the message text is replaced; the error code and exception from toHumanReadable
        // are kept.
        return if (transformedMessage != null) {
            message.copy(generic = transformedMessage)
        } else {
            message
        }
    }

    private fun getTransformedMessage(error: AmaliaException): String? {
        // Transformation applies only to VideoAmaliaMediaSource sources; other sources, or no
        // player manager, keep the default message.
        val mediaSource = playerManager?.src as? VideoAmaliaMediaSource ?: return null
        return when (error) {
            is AmaliaVideoHttpNotFoundExoException ->
                errorMessageTransformer?.transform(
                    MCDPGVideoUiException.VideoNotFoundException(error.cause),
                    mediaSource,
                )

            else -> null
        }
    }

    private fun reset() {
        errorSet = false
        binding.root.visibility = View.GONE
    }
}
