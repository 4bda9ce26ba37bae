/*
 * Whom the game invites through PocketShareComponent.invite; read only by a share plugin.
 */
package com.meltevia.integrate.bean;

public class InviteParams {
}
