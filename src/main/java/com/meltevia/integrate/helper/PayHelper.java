/*
 * The aggregation layer's side of paying: product list and channel pay info come from the pay
 * component, and createOrder keeps the params of the pay under way (SDKHelper's pay relays report
 * with them), records the order in the data log and starts the channel payment.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;

import com.meltevia.integrate.bean.AbsExceptionOrderBean;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.component.PocketPayComponent;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.config.Constants;

public class PayHelper {
    private static PayHelper instance;
    /**
     * The params of the pay under way; replaced by each createOrder.
     */
    private PayParams payParams;

    private PayHelper() {
    }

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void queryProductList(Activity activity) {
        PocketPayComponent.getInstance().queryProductList(activity);
    }

    /**
     * The params with the channel's pay info added; the given params when the pay component gives
     * none.
     */
    public PayParams appendChannelPayInfo(PayParams params) {
        PayParams result = PocketPayComponent.getInstance().appendPayInfo(params);
        return result == null ? params : result;
    }

    public void createOrder(Activity activity, PayParams params) {
        this.payParams = params;
        //数据平台接口调用：创建订单
        DataLogPlugin.getInstance().absCreateOrder(params, Constants.getSuccessExtraMap());
        PocketPayComponent.getInstance().pay(activity, params);
    }

    /**
     * The channel confirms its orders itself, so there is nothing to finish here.
     */
    public void finishExceptionOrder(AbsExceptionOrderBean bean) {
        LogUtils.e("finishExceptionOrder is not supported by this channel");
    }
}
