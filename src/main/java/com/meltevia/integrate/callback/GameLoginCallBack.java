/*
 * The game's listener for login outcomes.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

public interface GameLoginCallBack {
    void loginSuccess(LoginResult loginResult);

    void loginFail(int subCode, int exCode, String msg);
}
