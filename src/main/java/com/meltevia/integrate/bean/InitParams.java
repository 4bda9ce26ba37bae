/*
 * What the game passes to initSDK for the aggregation-layer init: the base URL of the aggregation
 * server.
 */
package com.meltevia.integrate.bean;

public class InitParams {
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
