/*
 * A page the player viewed.
 */
package com.renlara.sdk.data.bean;

public class PageBean extends EventBean {

    public PageBean(String pageName, String description) {
        super(pageName, description);
    }
}
