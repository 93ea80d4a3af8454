// Stand-in for the PDF SDK's SimpleGestureReceiver (internal): a GestureReceiver that handles nothing unless a subclass
// overrides it, and groups that pass each event to their receivers in order.
package com.pspdfkit.internal.views.utils.gestures;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleGestureReceiver implements GestureReceiver {
    @Override public void onDown(@NonNull MotionEvent event) { }
    @Override public void onUp(@NonNull MotionEvent event) { }
    @Override public void onCancel(@NonNull MotionEvent event) { }
    @Override public boolean onTap(@NonNull MotionEvent event) { return false; }
    @Override public boolean onDoubleTap(@NonNull MotionEvent event) { return false; }
    @Override public boolean onLongPress(@NonNull MotionEvent event) { return false; }
    @Override public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) { return false; }
    @Override public boolean isDisallowInterceptGesture(@NonNull MotionEvent event) { return false; }

    public boolean isInterestedInTap(@NonNull MotionEvent event) { return false; }
    public boolean isInterestedInDoubleTap(@NonNull MotionEvent event) { return false; }
    public boolean isInterestedInLongPress(@NonNull MotionEvent event) { return false; }
    public boolean isInterestedInScroll(@NonNull MotionEvent event) { return false; }

    @Override
    public boolean isInterestedInGesture(@NonNull Gesture gesture, @NonNull MotionEvent event) {
        switch (gesture) {
            case Tap: return isInterestedInTap(event);
            case DoubleTap: return isInterestedInDoubleTap(event);
            case LongPress: return isInterestedInLongPress(event);
            case Scroll: return isInterestedInScroll(event);
            default: return false;
        }
    }

    /** Passes every event to its receivers in order; a gesture goes to the first interested receiver that handles it. */
    public static class OrderedGestureReceiverGroup extends SimpleGestureReceiver {
        @NonNull private final List<GestureReceiver> receivers;

        public OrderedGestureReceiverGroup(@NonNull List<? extends GestureReceiver> receivers) {
            this.receivers = new ArrayList<>(receivers);
        }

        @Override public void onDown(@NonNull MotionEvent event) { for (GestureReceiver r : receivers) r.onDown(event); }
        @Override public void onUp(@NonNull MotionEvent event) { for (GestureReceiver r : receivers) r.onUp(event); }
        @Override public void onCancel(@NonNull MotionEvent event) { for (GestureReceiver r : receivers) r.onCancel(event); }

        @Override
        public boolean onTap(@NonNull MotionEvent event) {
            for (GestureReceiver r : receivers) if (r.isInterestedInGesture(Gesture.Tap, event) && r.onTap(event)) return true;
            return false;
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent event) {
            for (GestureReceiver r : receivers) if (r.isInterestedInGesture(Gesture.DoubleTap, event) && r.onDoubleTap(event)) return true;
            return false;
        }

        @Override
        public boolean onLongPress(@NonNull MotionEvent event) {
            for (GestureReceiver r : receivers) if (r.isInterestedInGesture(Gesture.LongPress, event) && r.onLongPress(event)) return true;
            return false;
        }

        @Override
        public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            for (GestureReceiver r : receivers) if (r.onScroll(e1, e2, distanceX, distanceY)) return true;
            return false;
        }

        @Override
        public boolean isInterestedInGesture(@NonNull Gesture gesture, @NonNull MotionEvent event) {
            for (GestureReceiver r : receivers) if (r.isInterestedInGesture(gesture, event)) return true;
            return false;
        }

        @Override
        public boolean isDisallowInterceptGesture(@NonNull MotionEvent event) {
            for (GestureReceiver r : receivers) if (r.isDisallowInterceptGesture(event)) return true;
            return false;
        }
    }
}
