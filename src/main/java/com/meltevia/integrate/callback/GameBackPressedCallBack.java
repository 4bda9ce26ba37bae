/*
 * The game's listener for a back press: code 0 means the channel shows no exit dialog of its own,
 * so the game asks the player itself.
 */
package com.meltevia.integrate.callback;

public interface GameBackPressedCallBack {
    void onBackPressed(int code);
}
