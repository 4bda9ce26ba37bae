/*
 * What the game asks a channel to translate (SDKMeltevia.translate); this channel reads none of it.
 */
package com.meltevia.integrate.bean;

public class TransParams {
}
