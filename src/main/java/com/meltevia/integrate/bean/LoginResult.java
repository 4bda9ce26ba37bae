/*
 * A login's outcome as the game receives it: the user id and token from the channel, and the
 * account details the data log reports.
 */
package com.meltevia.integrate.bean;

import com.renlara.sdk.common.util.JsonUtils;

public class LoginResult {
    private String userId;
    private String token;
    private int loginWay;
    private String thirdAccount;
    private String email;
    private String phoneNumber;
    private String registerTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
}
