/*
 * One event to post: its source, its bean (name and description), its extra map and its type
 * ("event" here; the subclasses name theirs).
 */
package com.renlara.sdk.data.event.base;

import com.renlara.sdk.data.bean.EventBean;

import java.util.Map;

public class TrackEvent {
    private final EventSource source;
    private final EventBean eventBean;
    private final Map<String, Object> extraMap;

    public TrackEvent(EventSource source, EventBean eventBean, Map<String, Object> extraMap) {
        this.source = source;
        this.eventBean = eventBean;
        this.extraMap = extraMap;
    }

    public String getType() {
        return "event";
    }

    public EventSource getSource() {
        return source;
    }

    public EventBean getEventBean() {
        return eventBean;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }
}
