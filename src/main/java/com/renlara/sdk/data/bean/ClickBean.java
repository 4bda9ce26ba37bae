/*
 * Something the player clicked.
 */
package com.renlara.sdk.data.bean;

/**
 * clickName becomes the event name, posted as the "event" field.
 */
public class ClickBean extends EventBean {

    public ClickBean(String clickName, String description) {
        super(clickName, description);
    }
}
