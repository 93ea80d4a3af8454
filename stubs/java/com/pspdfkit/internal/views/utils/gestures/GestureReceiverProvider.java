// Stand-in for the PDF SDK's GestureReceiverProvider (internal): the receivers, in order, that one gesture goes to.
package com.pspdfkit.internal.views.utils.gestures;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public interface GestureReceiverProvider {
    @NonNull
    List<GestureReceiver> getOrderedGestureReceivers();

    final class OrderedGestureReceiverProvider implements GestureReceiverProvider {
        @NonNull private final List<GestureReceiver> receivers;

        public OrderedGestureReceiverProvider(@NonNull GestureReceiver... receivers) {
            this.receivers = Arrays.asList(receivers);
        }

        @NonNull @Override
        public List<GestureReceiver> getOrderedGestureReceivers() { return receivers; }
    }
}
