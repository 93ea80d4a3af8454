package com.pspdfkit.internal.utilities

/**
 * This interface is used to define a unique identifier for each instance.
 * It is used as a means to uniquely identify instances of the implementing class.
 */
internal interface Identifiable {
    /**
     * Returns a unique string that identifies the instance of this class.
     *
     * @return Unique identifier for this instance.
     */
    public fun getIdentifier(): String
}
