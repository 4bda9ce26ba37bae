/*
 * Routes the integration layer's product query and payment calls straight to the singleton
 * PayHelper, passing the Activity and pay parameters unchanged.
 */
package com.renlara.espritsdk.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.renlara.espritsdk.internal.helper.PayHelper;

public class PocketBPay extends PocketPayAdapter {
    @Override
    public void queryProductList(Activity activity) {
        PayHelper.INSTANCE.queryProductList(activity);
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        PayHelper.INSTANCE.pay(activity, payParams);
    }
}
