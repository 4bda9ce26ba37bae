/*
 * The game's listener for a finished logout.
 */
package com.meltevia.integrate.callback;

public interface GameLogoutCallBack {
    void logoutSuccessCallback();
}
