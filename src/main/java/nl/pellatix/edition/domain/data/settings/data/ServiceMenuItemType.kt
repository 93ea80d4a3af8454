package nl.pellatix.edition.domain.data.settings.data

import com.squareup.moshi.Json

enum class ServiceMenuItemType {

    @Json(name = "login")
    LOG_IN,

    @Json(name = "logout")
    LOG_OUT,

    @Json(name = "darkmode_settings")
    DARKMODE_SETTINGS,

    @Json(name = "submenu")
    SUBMENU,

    @Json(name = "feedback")
    FEEDBACK,

    @Json(name = "customerService")
    CUSTOMER_SERVICE,

    @Json(name = "profile")
    PROFILE,

    @Json(name = "digitalMagazine")
    DIGITAL_MAGAZINE,

    @Json(name = "editionArchive")
    ARCHIVE,

    @Json(name = "autoDownload")
    AUTO_DOWNLOAD,

    @Json(name = "pushSettings")
    PUSH_SETTINGS,

    @Json(name = "newsletters")
    NEWSLETTERS,

    @Json(name = "obituaries")
    OBITUARIES,

    @Json(name = "topics")
    TOPICS,

    @Json(name = "webshop")
    WEBSHOP,

    @Json(name = "zomerweek")
    ZOMERWEEK,

    @Json(name = "winterfair")
    WINTERFAIR,

    @Json(name = "subscribe")
    SUBSCRIBE,

    @Json(name = "tvGuide")
    TV_GUIDE,

    @Json(name = "goalAlert")
    GOAL_ALERT,

    @Json(name = "tips")
    TIPS,

    @Json(name = "search")
    SEARCH,

    @Json(name = "termsConditions")
    TERMS_CONDITIONS,

    @Json(name = "privacy")
    PRIVACY,

    @Json(name = "privacyRights")
    PRIVACY_RIGHTS,

    @Json(name = "faq")
    FAQ,

    @Json(name = "cookieStatement")
    COOKIE_STATEMENT,

    @Json(name = "cookieSettings")
    COOKIE_SETTINGS,

    @Json(name = "appVersion")
    APP_VERSION,

    @Json(name = "developerMenu")
    DEVELOPER_MENU,

    @Json(name = "liveFeedSections")
    SECTIONS,

    @Json(name = "downloadingPreferences")
    LARGE_FILE_DOWNLOADING_PREFERENCES,

    UNKNOWN

}
