/*
 * The kinds of SDK failure; TmsClientImpl uses the network and parse kinds.
 */
package com.pellatix.temptationsdk.data.model

enum class SdkErrorType {
    NETWORK_ERROR,
    LIBRARY_ERROR,
    CONFIGURATION_ERROR,
    PARSE_RESPONSE_ERROR
}
