/*
 * What the game asks the player to praise through PocketShareComponent.praise; read only by a share plugin.
 */
package com.meltevia.integrate.bean;

public class PraiseParams {
}
