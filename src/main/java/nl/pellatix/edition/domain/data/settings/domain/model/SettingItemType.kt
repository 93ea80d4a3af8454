package nl.pellatix.edition.domain.data.settings.domain.model

/**
 * OTHER is the fallback for items that no specific type describes; SUBMENU items carry nested
 * sections.
 */
enum class SettingItemType {
    LOG_IN,
    LOG_OUT,
    DARKMODE_SETTINGS,
    SUBMENU,
    COOKIE_SETTINGS,
    FEEDBACK,
    PROFILE,
    PRIVACY_RIGHTS,
    CUSTOMER_SERVICE,
    PUSH_SETTINGS,
    LARGE_FILE_DOWNLOADING_PREFERENCES,
    APP_VERSION,
    DEVELOPER_MENU,
    OTHER
}
