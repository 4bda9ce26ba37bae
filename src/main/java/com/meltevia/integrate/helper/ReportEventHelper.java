/*
 * Hands each game event the data log has handled to the report plugin (slot 10 of the plugin
 * config), if the game configured one; without one, events are not passed on.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.ComponentFactory;

import java.util.Map;

public class ReportEventHelper {
    private static ReportEventHelper instance;
    private final ReportPlugin plugin;

    /**
     * What a report plugin implements.
     */
    public interface ReportPlugin {
        void reportEvent(int code, Map<String, Object> map);
    }

    private ReportEventHelper() {
        plugin = (ReportPlugin) ComponentFactory.getInstance().initComponent(10);
    }

    public static ReportEventHelper getInstance() {
        if (instance == null) {
            instance = new ReportEventHelper();
        }
        return instance;
    }

    public void reportEvent(int code, Map<String, Object> map) {
        if (plugin != null) {
            plugin.reportEvent(code, map);
        }
    }
}
