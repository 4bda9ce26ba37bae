/*
 * Tracks the aggregation layer's process steps through DataLogPlugin, each as a StartUpProcessEvent
 * whose ProcessBean carries the step id. Ids by stage: 1000 app start-up; 10000 init called,
 * 11000 channel init after the abstract init, 12000 channel init, 17000/18000 abstract init call and
 * result, 19000 init result; 20000 login called, 30000 channel login, 39000 login result; 40000
 * role entered the game; 50000 pay called, 59000 pay result; 60000 app to background, 60001 app to
 * foreground.
 */
package com.meltevia.integrate.analysis;

import com.meltevia.integrate.analysis.process.event.StartUpProcessEvent;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sdk.data.event.base.EventSource;

import java.util.HashMap;
import java.util.Map;

public class AbsProcessEventHelper {

    public static void trackProcessEvent(int processId) {
        trackProcessEvent(processId, new HashMap<>());
    }

    public static void trackProcessEvent(int processId, Map<String, Object> extraMap) {
        DataLogPlugin.getInstance().trackEvent(new StartUpProcessEvent(EventSource.SDK, new ProcessBean(processId), extraMap));
    }

    public static void startUp() {
        trackProcessEvent(1000);
    }

    public static void channelInit() {
        trackProcessEvent(12000);
    }

    public static void channelLogin() {
        trackProcessEvent(30000);
    }

    public static void enterGame() {
        trackProcessEvent(40000);
    }

    /**
     * @param state 1 when the app came to the foreground, 0 when it went to the background
     */
    public static void onActivityLifecycleEvent(int state) {
        trackProcessEvent(60000 + state);
    }
}
