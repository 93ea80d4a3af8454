package be.garnolin.privacy.privacygatesdk.client.metrics

/**
 * Sent as the enum name, so a new entry reaches the backend under its constant name.
 */
enum class ErrorType {
  NON_FATAL
}
