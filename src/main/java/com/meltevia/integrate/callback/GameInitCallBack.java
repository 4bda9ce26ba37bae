/*
 * The game's listener for the outcome of initSDK.
 */
package com.meltevia.integrate.callback;

public interface GameInitCallBack {
    void initSuccess();

    void initFail(int code, String msg);

    void exInfoBack(String returnContent);

    void localGoodsCallback(String jsonResult);
}
