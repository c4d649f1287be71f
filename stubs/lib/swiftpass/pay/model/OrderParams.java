// Stand-in for the SwiftPass mini-program pay SDK (plain): a billing service.
package lib.swiftpass.pay.model;

import lib.swiftpass.pay.PayTypes;

public class OrderParams {
  public String tokenId;
  public String appId;
  public String miniProgramId;
  public int miniProgramType;
  public String pathVersion;
  public String isBack;
  public PayTypes payType;

  public void setTokenId(String tokenId) {
    this.tokenId = tokenId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setMiniProgramId(String miniProgramId) {
    this.miniProgramId = miniProgramId;
  }

  public void setMiniProgramType(int miniProgramType) {
    this.miniProgramType = miniProgramType;
  }

  public void setPathVersion(String pathVersion) {
    this.pathVersion = pathVersion;
  }

  public void setIsBack(String isBack) {
    this.isBack = isBack;
  }

  public void setPayType(PayTypes payType) {
    this.payType = payType;
  }
}
