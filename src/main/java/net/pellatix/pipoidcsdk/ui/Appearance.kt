package net.pellatix.pipoidcsdk.ui

/**
 * Look of the login pages and dialogs; the name is sent as the appearance query parameter.
 */
enum class Appearance {
    DEFAULT,
    LIGHT,
    DARK
}
