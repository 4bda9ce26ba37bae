/*
 * The game role profile sent with each event.
 */
package com.renlara.sdk.data.interfaces;

public interface IRoleInfo {
    String getGameZoneId();

    String getGameZoneName();

    String getRoleId();

    String getRoleNickName();

    int getVipLevel();

    Object getRoleLevel();

    String getRoleType();

    String getRoleTypeId();

    String getRoleGender();

    String getFightPower();

    String getGuildId();
}
