// Stand-in for the SwiftPass SDK's result codes (plain): a billing service.
package com.switfpass.pay.enmu;

public enum LocalRetCode {
  ERR_OK, ERR_JSON, ERR_OTHER
}
