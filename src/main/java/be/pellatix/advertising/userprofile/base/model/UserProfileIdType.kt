package be.pellatix.advertising.userprofile.base.model

@Suppress("EnumEntryName")
enum class UserProfileIdType(private val asString: String) {
    CXENSE("cxense_id"),
    INHOUSEDATA("dmoi"),
    ROTATING_INHOUSEDATA("rdmoi"),
    ADVERTISING_ID("advertising_id"),
    ANDROID_IDFA("android_idfa"),
    DEVICE_ID("device_id"),
    APP_SET_ID("app_set_id");

    /**
     * Returns the lowercase key, e.g. INHOUSEDATA prints as "dmoi", not as the enum name.
     */
    override fun toString() = asString
}
