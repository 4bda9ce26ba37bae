/*
 * A game event: its code (1020 login, 1024 enter game, 1040 create role, 1042 level up, 1090
 * logout, 9999 custom), the role, extra info text and extra report values.
 */
package com.meltevia.integrate.bean;

import java.util.Map;

public class SubmitExtraDataParams {
    private int code;
    private RoleParams roleParams;
    private String exInfo;
    private Map<String, Object> extraParamsMap;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public Map<String, Object> getExtraParamsMap() {
        return extraParamsMap;
    }

    public void setExtraParamsMap(Map<String, Object> extraParamsMap) {
        this.extraParamsMap = extraParamsMap;
    }
}
