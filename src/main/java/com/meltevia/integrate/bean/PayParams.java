/*
 * One payment: the game's order and product, the role paying, extra info, and the channel's
 * product and order ids filled in while the payment runs.
 */
package com.meltevia.integrate.bean;

import com.renlara.sdk.common.util.JsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Carries one payment from the game through the pay plugin. PocketPayAdapter.appendPayInfo copies
 * productId into channelProductId when channelProductId is empty, so a channel without its own
 * product ids receives the game's. The channel order id is set on the same object, and
 * orderIdJsonString later reads it from there.
 */
public class PayParams {
    private int payWay;
    private String orderId;
    private String productId;
    private String productName;
    private RoleParams roleParams;
    private String gameExInfo;
    private String oExInfo;
    private String channelProductId;
    private String channelOrderId;

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * productName, gameExInfo and oExInfo have setters but no getters in this class.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public RoleParams getRoleParams() {
        return roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    public void setGameExInfo(String gameExInfo) {
        this.gameExInfo = gameExInfo;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public String getChannelProductId() {
        return channelProductId;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    /**
     * The game's and the channel's order ids as one JSON object.
     */
    public String orderIdJsonString() {
        // A LinkedHashMap keeps insertion order, so the JSON always lists orderId before
        // channelOrderId.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("orderId", orderId);
        map.put("channelOrderId", channelOrderId);
        return JsonUtils.toJson(map);
    }
}
