/*
 * Base of a channel's pay plugin (slot 1 of the plugin config), reached through
 * PocketPayComponent. A channel overrides what it offers; every other call only logs that this
 * channel does not support it. appendPayInfo by default fills in the channel product id with the
 * game's product id when the game gave none.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.GameCoinPaymentCallback;

public abstract class PocketPayAdapter {

    public void queryProductList(Activity activity) {
        Unsupported.log("queryProductList");
    }

    public PayParams appendPayInfo(PayParams payParams) {
        if (TextUtils.isEmpty(payParams.getChannelProductId())) {
            payParams.setChannelProductId(payParams.getProductId());
        }
        return payParams;
    }

    public void pay(Activity activity, PayParams payParams) {
        Unsupported.log("pay");
    }

    public void onGameCoinPaymentSuccess(PayParams payParams, GameCoinPaymentCallback callback) {
        Unsupported.log("onGameCoinPaymentSuccess");
    }
}
