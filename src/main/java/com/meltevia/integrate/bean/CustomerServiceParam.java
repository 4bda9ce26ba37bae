/*
 * Which customer-service entry the game opens (SDKMeltevia.openCustomerService). The game sets
 * its type as text; SDKMeltevia parses it as a number for the failure callback.
 */
package com.meltevia.integrate.bean;

public class CustomerServiceParam {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
