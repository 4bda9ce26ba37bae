/*
 * The game's listener for the product list: code 200 with the products, or an error code and
 * message.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.ProductBean;
import com.renlara.sdk.common.callback.Result;

import java.util.List;

public interface GameProductsCallBack {
    void onComplete(Result<List<ProductBean>> productList);
}
