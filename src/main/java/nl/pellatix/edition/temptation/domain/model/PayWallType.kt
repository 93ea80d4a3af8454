package nl.pellatix.edition.temptation.domain.model

/**
 * How a paywall is shown: in place of the content (PayWall), full screen, as an overlay, popup or
 * toast; Invalid paywalls are not shown.
 */
enum class PayWallType {
    PayWall,
    FullScreen,
    Overlay,
    Popup,
    Toast,
    Invalid,
}
