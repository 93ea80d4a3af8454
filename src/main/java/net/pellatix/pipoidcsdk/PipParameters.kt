package net.pellatix.pipoidcsdk

class PipParameters {
    /**
     * Type of user login to be used by the sdk
     */
    enum class SdkLoginType {
        /**
         * The chosen value decides how the SDK shows or skips the login screen.
         */
        WEBVIEW,
        CUSTOM_TAB,
        NON_INTERACTIVE,
        APP_TO_APP,
        CLIENT_CHANGE
    }
}
