package be.pellatix.advertising.banner.model

import android.content.Context
import be.pellatix.advertising.banner.base.Device
import be.pellatix.advertising.banner.builder.util.AppVersionProvider
import be.pellatix.advertising.banner.builder.util.SdkVersionProvider

/**
 * Each subtype computes its value once, at construction, so a field reflects the state at the
 * moment findField was called.
 */
internal sealed class ConditionalConfigField {
    abstract val value: Any?

    companion object {
        // Providers and device are parameters with defaults so other sources can be passed in.
        fun findField(
            context: Context,
            conditionField: String,
            clientTargeting: Map<String, String>,
            sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
            appVersionProvider: AppVersionProvider = AppVersionProvider,
            device: Device = Device()
        ): ConditionalConfigField? {
            // Checks run in order and the first match wins; any name not listed here yields null,
            // so callers must handle an unknown condition.
            return if (conditionField.startsWith("targeting:"))
                Targeting(conditionField, clientTargeting)
            else if (conditionField == "deviceType")
                DeviceType(conditionField, device, context)
            else if (conditionField == "os")
                DeviceOs(conditionField, device)
            else if (conditionField == "osVersion")
                DeviceOsVersion(conditionField, device)
            else if (conditionField == "sdkVersion")
                SdkInfo(sdkVersionProvider)
            else if (conditionField == "appVersion")
                AppInfo(appVersionProvider, context)
            else if (conditionField == "date")
                Date(conditionField)
            else null
        }
    }

    data class Targeting(
        private val field: String,
        private val targeting: Map<String, String>
    ) : ConditionalConfigField() {
        /**
         * The key is the text after "targeting:", so "targeting:section" reads
         * clientTargeting["section"]; a missing key gives null.
         */
        override val value: String? = targeting[field.removePrefix("targeting:")]
    }

    data class DeviceType(
        private val field: String,
        private val device: Device,
        private val context: Context
    ) : ConditionalConfigField() {
        override val value: String = device.type(context)
    }

    data class DeviceOs(
        private val field: String,
        private val device: Device
    ) : ConditionalConfigField() {
        override val value: String = device.os
    }

    data class DeviceOsVersion(
        private val field: String,
        private val device: Device
    ) : ConditionalConfigField() {
        override val value: String = device.systemVersion
    }

    data class AppInfo(
        private val appVersionProvider: AppVersionProvider,
        private val context: Context
    ) : ConditionalConfigField() {
        override val value: String = appVersionProvider.version(context)
    }

    data class SdkInfo(
        private val sdkVersionProvider: SdkVersionProvider
    ) : ConditionalConfigField() {
        override val value: String = sdkVersionProvider.version
    }

    data class Date(
        private val field: String
    ) : ConditionalConfigField() {
        /**
         * The value is the condition name itself, "date", not a date read from the device or
         * clock.
         */
        override val value: String = field
    }
}
