/*
 * The game's listener for one payment's outcome; success and cancel carry the order ids as JSON.
 */
package com.meltevia.integrate.callback;

public interface GamePayCallBack {
    void paySuccess(String orderNo);

    void payFail(int status, int code, String message, String orderNo);

    void payCancel(String orderNo);
}
