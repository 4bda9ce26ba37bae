/*
 * A step of the SDK's start-up, login or pay process as a data platform event; its bean's name is
 * the process id.
 */
package com.meltevia.integrate.analysis.process.event;

import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;

import java.util.Map;

public class StartUpProcessEvent extends TrackEvent {

    public StartUpProcessEvent(EventSource source, ProcessBean processBean, Map<String, Object> extraMap) {
        super(source, processBean, extraMap);
    }

    @Override
    public String getType() {
        return "process";
    }
}
