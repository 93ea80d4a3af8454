/*
 * Three token states, valid, expired and invalid, with no transitions defined here.
 */
package net.pellatix.pipoidcsdk.service

enum class TokenState {
    VALID,
    EXPIRED,
    INVALID
}
