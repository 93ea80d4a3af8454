// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.AnnotationTriggerEvent: events that run an annotation's additional actions.
package com.pspdfkit.annotations.actions;

public enum AnnotationTriggerEvent {
    FORM_CHANGED
}
