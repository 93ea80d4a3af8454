package com.pspdfkit.internal.views.utils.gestures;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A coordinator for gesture detecting and gesture receivers.
 *
 * On each down touch event it asks the receivers of every registered {@link GestureReceiverProvider} whether they
 * are interested in the gesture and keeps the list of interested {@link GestureReceiver}s for that gesture.
 *
 * In case when gesture detector detects new gesture on down touch event and receiver intercepts it (disallows for other touches) than
 * gesture coordinator only asks that specific receiver for interest for incoming other gestures.
 */
public class GestureCoordinator {

    /**
     * The real detector nested in here, keeping gesture detecting all
     * in one place
     */
    private final GestureDetector gestureDetector;

    /**
     * Map of gesture receivers registered by gesture types.
     */
    private final Map<Gesture, GestureReceiverProvider> coordinatedGestureReceivers;

    /**
     * Map of list of interested receivers based on their interest on last most recent touch event.
     */
    private final Map<Gesture, List<GestureReceiver>> interestedGestureReceivers;

    // All registered receivers; they get the raw down, up and cancel events.
    private final Set<GestureReceiver> bareEventReceivers = new HashSet<>();

    /**
     * Exclusive gesture receiver. In case when gesture detector detects new gesture on down touch event and receiver intercepts it (disallows for other touches) than
     * gesture coordinator only asks that specific receiver for interest for incoming other gestures.
     */
    @Nullable
    private GestureReceiver exclusiveReceiver;

    public GestureCoordinator(@NonNull Context context, @Nullable Handler handler) {
        gestureDetector = new GestureDetector(context, new InternalGestureListener(), handler);
        gestureDetector.setIsLongpressEnabled(true);

        coordinatedGestureReceivers = new HashMap<>();
        interestedGestureReceivers = new HashMap<>();

        //initialized the list of receivers
        for (Gesture gesture : Gesture.values()) {
            // Every Gesture gets a list up front so the listener's map lookups never return null.
            interestedGestureReceivers.put(gesture, new ArrayList<>());
        }
    }

    public GestureCoordinator(@NonNull Context context) {
        this(context, null);
    }

    public void setOrderedGestureReceivers(Gesture gesture, GestureReceiver... gestureReceivers) {
        setGestureReceivers(gesture, new GestureReceiverProvider.OrderedGestureReceiverProvider(gestureReceivers));
    }

    /**
     * Registers receiver provider for gesture detector for certain {@link Gesture}.
     *
     * @param gesture type of gesture registering receivers
     * @param gestureReceiverProvider provider which provides receivers interested in certain gesture
     */
    public void setGestureReceivers(Gesture gesture, GestureReceiverProvider gestureReceiverProvider) {
        coordinatedGestureReceivers.put(gesture, gestureReceiverProvider);

        // Rebuilt on every registration so a receiver shared across gestures appears once in the
        // set.
        updateBareEventReceivers();
    }

    private void updateBareEventReceivers() {
        bareEventReceivers.clear();

        for (GestureReceiverProvider receiverProvider : coordinatedGestureReceivers.values()) {
            bareEventReceivers.addAll(receiverProvider.getOrderedGestureReceivers());
        }
    }

    /**
     * Pass by of original touch event.
     * @return True if the event was handled, false otherwise.
     */
    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // While an exclusive receiver holds the gesture, only it sees raw up and cancel
                // events.
                if (exclusiveReceiver != null) {
                    exclusiveReceiver.onUp(motionEvent);
                } else {
                    for (GestureReceiver gestureReceiver : bareEventReceivers) {
                        gestureReceiver.onUp(motionEvent);
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                if (exclusiveReceiver != null) {
                    exclusiveReceiver.onCancel(motionEvent);
                } else {
                    for (GestureReceiver gestureReceiver : bareEventReceivers) {
                        gestureReceiver.onCancel(motionEvent);
                    }
                }
                break;
        }
        // The detector sees every event after the raw dispatch, so receivers get onUp before any
        // tap callback it fires.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Listener for gesture detection.
     * It loops the fixed set of detections defined in {@link Gesture} class, and calls
     * the gesture onSuchGesture() on the appropriate receivers.
     */
    public class InternalGestureListener extends GestureDetector.SimpleOnGestureListener {

        private InternalGestureListener() {}

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            List<GestureReceiver> receiversList = interestedGestureReceivers.get(Gesture.LongPress);
            // Size is read once; receivers must not change this list from inside onLongPress.
            final int receiverListSize = receiversList.size();
            for (int i = 0; i < receiverListSize; i++) {
                // The first receiver returning true wins; all others in the list are cancelled,
                // and earlier ones already declined.
                if (interestedGestureReceivers.get(Gesture.LongPress).get(i).onLongPress(e)) {
                    //if any of responders handled the event, cancel the gesture for all the others
                    for (int j = 0; j < receiverListSize; j++) {
                        if (j != i) {
                            interestedGestureReceivers.get(Gesture.LongPress).get(j).onCancel(e);
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            //in scroll (same for other gestures) we try to run the gesture hand over of sequence.
            //basically, the one receiver who wants to intercept and handle drag, will get it and no one else and
            //until pan is over (till another touch event down)
            //to allow that, after we get first receiver who wants to handle scroll, we loop rest
            //of receivers and remove from their role of pan intercepting
            List<GestureReceiver> receiversList = interestedGestureReceivers.get(Gesture.Scroll);
            final Iterator<GestureReceiver> iterator = receiversList.iterator();
            while (iterator.hasNext()) {
                final GestureReceiver receiver = iterator.next();
                // Declining receivers are dropped permanently for this gesture, so they are not
                // asked again until the next down.
                if (!receiver.onScroll(e1, e2, distanceX, distanceY)) {
                    iterator.remove();
                } else {
                    //if the receiver wants to handle, keep only this receiver for further pans
                    if (receiversList.size() > 1) {
                        // Only the winning receiver stays, so later scroll events go straight to
                        // it.
                        receiversList.clear();
                        receiversList.add(receiver);
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onDown(@NonNull MotionEvent motionEvent) {

            //clear old exclusive receiver
            exclusiveReceiver = null;
            //find new exclusive receiver
            for (GestureReceiver gestureReceiver : bareEventReceivers) {
                // The first receiver in set iteration order that disallows interception becomes
                // exclusive; HashSet order is unspecified, so with several candidates the choice
                // is arbitrary.
                if (gestureReceiver.isDisallowInterceptGesture(motionEvent)) {
                    exclusiveReceiver = gestureReceiver;
                    break;
                }
            }
            boolean responses = false;
            //in case when we got new listener which disallows intercept of all gestures
            if (exclusiveReceiver != null) {
                exclusiveReceiver.onDown(motionEvent);
                //exclusive gesture will be only person interested in any gesture
                for (Gesture gesture : coordinatedGestureReceivers.keySet()) {
                    List<GestureReceiver> receiverList = interestedGestureReceivers.get(gesture);
                    receiverList.clear();
                    // The exclusive receiver is listed only for gestures whose provider contains
                    // it and that it wants; every other gesture list stays empty.
                    if (coordinatedGestureReceivers.get(gesture).getOrderedGestureReceivers().contains(exclusiveReceiver) && exclusiveReceiver.isInterestedInGesture(gesture, motionEvent)) {
                        //exclusive one
                        receiverList.add(exclusiveReceiver);
                        responses = true;
                    }

                }
            } else {

                //first let them initialize internal structures
                for (GestureReceiver gestureReceiver : bareEventReceivers) {
                    // All receivers get onDown before any is asked about interest, so interest
                    // checks can rely on state set here.
                    gestureReceiver.onDown(motionEvent);
                }

                for (Gesture gesture : coordinatedGestureReceivers.keySet()) {
                    List<GestureReceiver> receiverList = interestedGestureReceivers.get(gesture);
                    //clear the receivers
                    receiverList.clear();
                    GestureReceiverProvider gestureReceiverProvider = coordinatedGestureReceivers.get(gesture);
                    for (GestureReceiver receiver : gestureReceiverProvider.getOrderedGestureReceivers()) {
                        if (receiver.isInterestedInGesture(gesture, motionEvent)) {
                            receiverList.add(receiver);
                            responses = true;
                        }
                    }
                }
            }

            // Returns true if any receiver wants any gesture; the detector uses this to decide
            // whether to keep tracking.
            return responses;
        }


        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            for (GestureReceiver receiver : interestedGestureReceivers.get(Gesture.DoubleTap)) {
                boolean hasHandled = receiver.onDoubleTap(e);

                if (hasHandled) {
                    // Lists are cleared after dispatch so a tap is delivered at most once until
                    // the next down refills them.
                    interestedGestureReceivers.get(Gesture.DoubleTap).clear();
                    return true;
                }
            }
            interestedGestureReceivers.get(Gesture.DoubleTap).clear();
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            for (GestureReceiver receiver : interestedGestureReceivers.get(Gesture.Tap)) {
                boolean hasHandled = receiver.onTap(e);
                if (hasHandled) {
                    interestedGestureReceivers.get(Gesture.Tap).clear();
                    return true;
                }
            }
            interestedGestureReceivers.get(Gesture.Tap).clear();
            return false;
        }
    }
}
