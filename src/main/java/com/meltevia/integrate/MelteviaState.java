/*
 * Holds the SDK's state: whether init has succeeded and the login result of the player signed in
 * (null when nobody is).
 */
package com.meltevia.integrate;

import com.meltevia.integrate.bean.LoginResult;

public class MelteviaState {
    private static MelteviaState instance;
    private boolean init;
    private LoginResult result;

    private MelteviaState() {
    }

    public static MelteviaState getInstance() {
        if (instance == null) {
            instance = new MelteviaState();
        }
        return instance;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }

    public boolean isLogin() {
        return result != null;
    }
}
