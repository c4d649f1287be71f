/*
 * Mutable holder for an order's outcome. Every field starts null and only the plain setters change
 * it. OrderRequestTask fills outTradeNo, money and tradeState from the reply, and appId and
 * tokenId from the request params when there are any. The other fields keep whatever other callers
 * set, or null.
 */
package app.model;

/**
 * What the server answered for an order.
 */
public class OrderResult {
    /**
     * Not filled by OrderRequestTask.
     */
    private String codeImgUrl;
    /**
     * Kept as the reply's text, not parsed as a number. It is "" when the reply has no money
     * field.
     */
    private String money;
    /**
     * Copied from out_trade_no, or "" when absent.
     */
    private String outTradeNo;
    private String body;
    private String tradeType;
    /**
     * Set from the request's appId, so it stays null for LoginTask's results.
     */
    private String appId;
    /**
     * Set from the request's tokenId, so it stays null for LoginTask's results.
     */
    private String tokenId;
    /**
     * Not filled by OrderRequestTask, even though some request bodies send app_name.
     */
    private String appName;
    private String merchantName;
    private String merchantId;
    private String userAgent;
    private String sdkCallbackUrl;
    private String attach;
    private String extraData;
    /**
     * Copied from trade_state as text, or "" when absent. A caller testing for null won't see an
     * absent state.
     */
    private String tradeState;

    public String getCodeImgUrl() {
        return codeImgUrl;
    }

    public void setCodeImgUrl(String codeImgUrl) {
        this.codeImgUrl = codeImgUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getSdkCallbackUrl() {
        return sdkCallbackUrl;
    }

    public void setSdkCallbackUrl(String sdkCallbackUrl) {
        this.sdkCallbackUrl = sdkCallbackUrl;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }
}
