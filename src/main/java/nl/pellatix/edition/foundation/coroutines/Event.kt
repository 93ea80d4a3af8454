package nl.pellatix.edition.foundation.coroutines

/**
 * Wraps an event value; equality is by identity, so sending the same value twice makes two events.
 */
internal class Event<T>(val value: T)
