/*
 * The message types of the inbox, by their `type` value in the payload: silent and system
 * messages are not shown, flash ones open a dialog the player may close, blocking ones a dialog
 * that back does not close.
 */
package com.tortafen.inbox.ws

enum class InboxMessageType(val value: String) {
    MESSAGE_TYPE_SILENT("silent"),
    MESSAGE_TYPE_FLASH("flash"),
    MESSAGE_TYPE_BLOCKING("blocking"),
    MESSAGE_TYPE_SYSTEM("system"),
}
