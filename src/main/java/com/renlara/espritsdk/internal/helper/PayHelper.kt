/*
 * Runs the product-list query and the purchase flow for the channel. queryProductList uses the
 * channelUserId and sessionKey that UserHelper stores after auth. It fetches packs through
 * ProductsRequest, converts them with getProducts and reports the list through
 * SDKHelper.queryProductListComplete. pay keeps its PayParams in the shared params field and
 * starts TortaFen billing with those params serialized as JSON. Later, TortaFen's callback reaches
 * paySuccess or payError through LifeCycleHelper. Only one pending purchase is tracked, so a new
 * pay call replaces the earlier one.
 */
package com.renlara.espritsdk.internal.helper

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.meltevia.integrate.bean.PayParams
import com.meltevia.integrate.bean.ProductBean
import com.meltevia.integrate.floatview.LoadingDialog
import com.meltevia.integrate.helper.SDKHelper
import com.renlara.espritsdk.internal.bean.Pack
import com.renlara.sdk.common.callback.Result
import com.renlara.sdk.common.network.RequestCallBack
import com.renlara.sdk.common.network.StringResponseRequest
import com.renlara.sdk.common.util.JsonUtils
import com.renlara.sdk.common.util.LogUtils

import tortafen.octomobsdk.TortaFen
import tortafen.octomobsdk.features.billing.Transaction
import tortafen.octomobsdk.network.request.billing.BillingTransitData

object PayHelper {

    /**
     * Holds the parameters of the latest purchase between pay and the TortaFen callback. Only pay
     * assigns it.
     */
    private var params: PayParams? = null

    fun queryProductList(activity: Activity?) {
        val gameUserId = UserHelper.channelUserId
        val sessionKey = UserHelper.sessionKey
        // If auth has not yet stored both values, no request is sent and queryProductListComplete
        // is not called at all.
        if (!gameUserId.isNullOrEmpty()&&!sessionKey.isNullOrEmpty()) {
            ProductsRequest(dialog= LoadingDialog(activity),
                gameUserId, sessionKey
            ).enqueue( object :RequestCallBack<String>{
                override fun onSuccess(data: String) {
                    LogUtils.d("queryProductList success----")
                    val products = getProducts(data);
                    // An empty list, whether from an empty body or an empty JSON array, is
                    // reported as failure code 110 through onFailure.
                    if(products.isNotEmpty()){
                        val result = Result<List<ProductBean>>(products);
                        result.code = 200;
                        SDKHelper.queryProductListComplete(result);
                    }else{
                        onFailure(110,"Response data is error");
                    }

                }

                override fun onFailure(code: Int, message: String) {
                    LogUtils.e("queryProductList error---- code:" + code + "message:" + message)
                    val result = Result<List<ProductBean>>(code,message);
                    SDKHelper.queryProductListComplete(result);
                }
            });
        }
    }

    fun pay(activity: Activity?, payParams: PayParams?) {
        LogUtils.i("渠道支付开始")
        if (activity == null) {
            SDKHelper.payFail(200000, "context is null")
            return
        }
        // A null params object and params without role data both fail with code 200000 before
        // anything is stored.
        if (payParams?.getRoleParams() == null) {
            SDKHelper.payFail(200000, "param is null")
            return
        }
        // Stored before billing starts so that paySuccess can match the SKU and attach the order
        // id.
        this.params = payParams
        val json = JsonUtils.toJson(payParams)
        val billingTransitData = BillingTransitData(json)
        val billingService = TortaFen.getInstance().pay
        // If TortaFen has no pay service, the call is skipped and neither payFail nor paySuccess is
        // reported.
        billingService?.pay(payParams?.channelProductId, billingTransitData)
    }

    internal fun paySuccess(sku: String, transaction: Transaction?) {
        // A result for another SKU, or one arriving with no stored params, is ignored. For
        // example, with stored product "A" and a callback for "B", nothing is reported.
        if (sku == params?.channelProductId) {
            // A null transaction leaves channelOrderId null in the reported params.
            params?.channelOrderId=transaction?.orderId
            SDKHelper.paySuccess(this.params)
        }
    }

    internal fun payError(errorCode: Int, error: Throwable?) {
        // Falls back to the text "onPayError" when the error or its message is null.
        val message = error?.message ?: "onPayError"
        SDKHelper.payFail(errorCode, message)
    }

    private class ProductsRequest(dialog: Dialog, gameUserId: String, sessionKey: String)
        : StringResponseRequest(dialog) {

        private val gameUserId = gameUserId
        private val sessionKey = sessionKey

        override fun isCustomResult(): Boolean {
            return true
        }

        override fun getRelativeUrl(): String? {
            val hostUrl = "https://core.gameportal.example/api/game-users/%s/packs?session_key=%s"
            // The user id and session key are inserted into the path and query exactly as given.
            return String.format(hostUrl, gameUserId, sessionKey)
        }
    }

    /**
     * Maps each Pack to a ProductBean: packId becomes productId, and price amount (as text),
     * currency and image are copied. A pack without a price keeps the bean's default price. Null
     * or empty data gives an empty list.
     */
    internal fun getProducts(data: String?): List<ProductBean> {
        val pbList = java.util.ArrayList<ProductBean>()
        if (!TextUtils.isEmpty(data)) {
            val packList = JsonUtils.fromJson<List<Pack>>(data, object : TypeToken<List<Pack?>?>() {}.type)
            for (bean in packList) {
                val pb = ProductBean()
                pb.productId = bean.packId
                bean.price?.let {
                    val priceBean = ProductBean.PriceBean()
                    priceBean.amount = it.amount.toString()
                    priceBean.currency = it.currency
                    priceBean.image = it.image
                    pb.price = priceBean
                }
                pbList.add(pb)
            }
        }
        return pbList
    }


}
