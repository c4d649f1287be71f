/*
 * Mutable holder for a request's order fields. Every field starts null and each setter stores its
 * value as given, with no checks. The request tasks here read only tokenId, appId, merchantId and
 * attach, and copy tokenId and appId onto the OrderResult.
 */
package app.model;

/**
 * What an order request carries.
 */
public class OrderParams {
    /**
     * Sent as token_id and copied onto the result.
     */
    private String tokenId;
    private String appId;
    private String appName;
    private String merchantName;
    /**
     * Sent as mch_id.
     */
    private String merchantId;
    /**
     * Sent as attach. A null value leaves the key out of the JSON body.
     */
    private String attach;
    private String extraData;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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
}
