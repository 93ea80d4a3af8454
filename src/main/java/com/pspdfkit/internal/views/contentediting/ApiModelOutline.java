package com.pspdfkit.internal.views.contentediting;

/**
 * Abstract with no members; it only serves as a common type for subclasses.
 */
public abstract class ApiModelOutline {
}
