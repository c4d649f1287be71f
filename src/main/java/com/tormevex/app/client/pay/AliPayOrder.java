/*
 * Alipay order data layered on PayOrderInfo. The base supplies the app, merchant and device
 * fields, and this class adds amount, product, user and extension; AliPayChannel.buildParams turns
 * both into request parameters. The fields are plain mutable state that the caller sets before
 * PayManager.pay, and nothing is validated here.
 */
package com.tormevex.app.client.pay;

import android.content.Context;

public class AliPayOrder extends PayOrderInfo {
    public AliPayOrder(Context ctx) {
        // The base constructor fills deviceId from the context.
        super(ctx);
    }

    private PayChannel channel;
    /**
     * Sent as its decimal text under the money key; it is 0 until setAmount is called.
     */
    private int amount;
    private int channelCode;
    private String description;
    /**
     * Sent as the extension parameter; a null value stays null in the map.
     */
    private String extension;
    private String callbackUrl;
    private String subject;
    private String userId;
    private String userName;
    /**
     * Kept as a String. buildParams appends an empty string to it, so a value that was never set
     * is sent as the text "null".
     */
    private String productId;
    private String productName;

    public void setChannel(PayChannel channel) {
        this.channel = channel;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public int getAmount() {
        return amount;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public PayChannel getChannel() {
        return channel;
    }
}
