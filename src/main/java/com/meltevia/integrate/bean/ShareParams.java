/*
 * What the game shares through PocketShareComponent.share; read only by a share plugin.
 */
package com.meltevia.integrate.bean;

public class ShareParams {
}
