/*
 * The game's listener for an account switch.
 */
package com.meltevia.integrate.callback;

public interface GameSwitchCallBack {
    void doSwitch(boolean isLoginAfterRestart);
}
