package nl.garnolin.mcdpg.amalia.push.provider.model

/**
 * Namespaces a push subscription can belong to; the order of the constants sets their ordinal.
 */
enum class MCDPGPushSubscriptionNamespace {
    Video,
    Audio,
    Games,
    ;
}
