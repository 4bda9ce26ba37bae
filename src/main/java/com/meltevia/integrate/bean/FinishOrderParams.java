/*
 * The order a game asks to finish through the deprecated SDKMeltevia.finishOrder, which ignores it.
 */
package com.meltevia.integrate.bean;

public class FinishOrderParams {
}
