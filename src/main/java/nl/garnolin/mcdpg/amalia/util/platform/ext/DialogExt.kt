package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.app.Dialog
import android.util.Size
import android.view.Gravity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Set size of dialog with certain behaviours based on the provided size.
 * @param modifier copies the default size and allow it to be mutated by a function.
 * */
fun Dialog.setSize(modifier: (Size) -> Size) {
    val dialogWindow = window ?: error("Expected window is missing")

    // Throws if Koin has not been started for this library context.
    val hardwareInfo = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<HardwareInfo>()
    // The modifier receives the full-screen pixel size; its returned values are used as-is for the
    // window layout.
    val size = modifier(hardwareInfo.screenSizePx)

    dialogWindow.setLayout(size.width, size.height)
    // Centering keeps the window in the middle when the modifier returns a size smaller than the
    // screen.
    dialogWindow.setGravity(Gravity.CENTER)
}
