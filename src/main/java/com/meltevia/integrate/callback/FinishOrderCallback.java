/*
 * The game's listener for the deprecated finishOrder, which reports nothing.
 */
package com.meltevia.integrate.callback;

public interface FinishOrderCallback {
}
