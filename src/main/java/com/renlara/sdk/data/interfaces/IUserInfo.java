/*
 * The user profile sent with each event.
 */
package com.renlara.sdk.data.interfaces;

public interface IUserInfo {
    int getAccountType();

    String getUserId();

    String getPlatformAccount();

    String getEmail();

    String getPhoneNumber();

    String getRegisterTime();

    boolean isBanned();

    boolean isDeleted();
}
