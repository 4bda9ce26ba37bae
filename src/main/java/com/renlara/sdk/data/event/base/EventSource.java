/*
 * Who reports an event: the game, or the SDK itself (its process steps and outcomes).
 */
package com.renlara.sdk.data.event.base;

public enum EventSource {
    GAME,
    SDK
}
