/*
 * Lazily created singleton that forwards product queries, pay-parameter appending, purchases and
 * game-coin payment notifications to a PocketPayAdapter obtained from ComponentFactory. init must
 * run before any other call. Until then, or if the factory returns null, every forwarding method
 * does nothing and appendPayInfo returns null.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.GameCoinPaymentCallback;

public class PocketPayComponent {
    private static PocketPayComponent instance;
    private PocketPayAdapter payComponent;

    private PocketPayComponent() {
    }

    public static PocketPayComponent getInstance() {
        if (instance == null) {
            instance = new PocketPayComponent();
        }
        return instance;
    }

    public void init() {
        // The factory result is cast, so a component of another type returned for this argument
        // throws ClassCastException here rather than later.
        payComponent = (PocketPayAdapter) ComponentFactory.getInstance().initComponent(1);
    }

    /**
     * 查询商品列表
     */
    public void queryProductList(Activity ctx) {
        if (payComponent == null) {
            return;
        }
        payComponent.queryProductList(ctx);
    }

    /**
     * 拼接支付相关的其他参数
     *
     * @param payParams 支付参数
     */
    public PayParams appendPayInfo(PayParams payParams) {
        // Callers must handle null, which means init has not run or produced no adapter; otherwise
        // the adapter's result is returned as is.
        if (payComponent == null) {
            return null;
        }
        return payComponent.appendPayInfo(payParams);
    }

    public void pay(Activity ctx, PayParams payParams) {
        if (payComponent == null) {
            return;
        }
        payComponent.pay(ctx, payParams);
    }

    public void onGameCoinPaymentSuccess(PayParams payParams, GameCoinPaymentCallback callback) {
        if (payComponent == null) {
            return;
        }
        payComponent.onGameCoinPaymentSuccess(payParams, callback);
    }
}
