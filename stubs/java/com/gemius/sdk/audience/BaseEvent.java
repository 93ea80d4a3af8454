// Stand-in for the Gemius SDK (audience measurement), which no registry serves: only the members this app calls.
// Hits go to no collector: the stand-in sends nothing, so event parameters are not kept.
package com.gemius.sdk.audience;

public abstract class BaseEvent {
    public enum EventType {
        FULL_PAGEVIEW
    }

    private EventType eventType;

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void addExtraParameter(String key, String value) {
    }

    public void sendEvent() {
    }
}
