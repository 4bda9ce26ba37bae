/*
 * What PlatformSocket connects with: the player's inbox token, the centrifuge endpoint URL and the
 * game id.
 */
package com.tortafen.inbox.ws

class InboxAuthData(val token: String, val baseUrl: String, val gameId: Long)
