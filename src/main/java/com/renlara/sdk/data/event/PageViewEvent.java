/*
 * A page view event.
 */
package com.renlara.sdk.data.event;

import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;

import java.util.Map;

/**
 * Carries its source, PageBean and extra map unchanged to TrackEvent.
 */
public class PageViewEvent extends TrackEvent {

    public PageViewEvent(EventSource source, PageBean pageBean, Map<String, Object> extraMap) {
        super(source, pageBean, extraMap);
    }

    /**
     * Replaces TrackEvent's "event" with the value trackEvent writes into the posted JSON's "type"
     * field.
     */
    @Override
    public String getType() {
        return "page";
    }
}
