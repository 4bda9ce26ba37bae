/*
 * The game's listener for reporting a game-coin payment to the channel.
 */
package com.meltevia.integrate.callback;

public interface GameCoinPaymentCallback {
}
