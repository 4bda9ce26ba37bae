/*
 * The game's role: server, party and the role's own data, sent with events and payments.
 */
package com.meltevia.integrate.bean;

/**
 * Plain holder of the role's identity and progress, carried by PayParams for a payment. Every text
 * field starts as null until the game sets it, and vipLevel starts as 0.
 */
public class RoleParams {
    private String serverId;
    private String serverName;
    private String partyId;
    private String partyName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * vipLevel is an int while roleLevel is text, so an unset VIP level reads as 0 rather than
     * null and cannot be told apart from a real level 0.
     */
    private int vipLevel;
    private String roleType;
    private String roleTypeId;
    private String roleGender;
    /**
     * fightPower is text, so a value too large for an int is kept exactly as given.
     */
    private String fightPower;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    /**
     * partyName can be set but has no getter in this class, unlike partyId.
     */
    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getRoleTypeId() {
        return roleTypeId;
    }

    public void setRoleTypeId(String roleTypeId) {
        this.roleTypeId = roleTypeId;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getFightPower() {
        return fightPower;
    }

    public void setFightPower(String fightPower) {
        this.fightPower = fightPower;
    }
}
