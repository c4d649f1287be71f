// Stand-in for the SwiftPass SDK's pay request (plain): a billing service.
package g.z.a.a;

public class c_2 {
  private String tokenId;
  private String tradeType;

  public void q(String tokenId) {
    this.tokenId = tokenId;
  }

  public void s(String tradeType) {
    this.tradeType = tradeType;
  }

  public String getTokenId() {
    return tokenId;
  }

  public String getTradeType() {
    return tradeType;
  }
}
