/*
 * What every plugin base does for a call its channel does not offer: it logs that the call is not
 * supported by this channel.
 */
package com.meltevia.integrate.adapter;

import com.renlara.sdk.common.util.LogUtils;

final class Unsupported {
    private Unsupported() {
    }

    static void log(String method) {
        LogUtils.i(method + " is not supported by this channel");
    }
}
