/*
 * The game's listener for opening the personal center.
 */
package com.meltevia.integrate.callback;

public interface OpenPersonalCenterCallback {
    void openPersonalCenterBack(int code, String msg);
}
