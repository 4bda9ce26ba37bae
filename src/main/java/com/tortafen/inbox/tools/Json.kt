/*
 * JSON helpers of the inbox: toJSON writes any object as JSON text with Gson.
 */
package com.tortafen.inbox.tools

import com.google.gson.Gson

fun toJSON(any: Any?): String = Gson().toJson(any)
