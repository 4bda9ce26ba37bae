/*
 * An event's name (its key on the data platform) and a readable description.
 */
package com.renlara.sdk.data.bean;

public class EventBean {
    private final String name;
    private final String description;

    public EventBean(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
