// Stand-in for the PDF SDK's Gesture (internal): the gestures that GestureCoordinator hands to its receivers.
package com.pspdfkit.internal.views.utils.gestures;

public enum Gesture { Tap, DoubleTap, LongPress, Scroll }
