/*
 * A click event.
 */
package com.renlara.sdk.data.event;

import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;

import java.util.Map;

/**
 * Carries its source, ClickBean and extra map unchanged to TrackEvent.
 */
public class ClickEvent extends TrackEvent {

    public ClickEvent(EventSource source, ClickBean clickBean, Map<String, Object> extraMap) {
        super(source, clickBean, extraMap);
    }

    /**
     * Replaces TrackEvent's "event" with the value trackEvent writes into the posted JSON's "type"
     * field.
     */
    @Override
    public String getType() {
        return "click";
    }
}
