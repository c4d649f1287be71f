// Stand-in for the SwiftPass mini-program pay SDK (plain): a billing service.
package lib.swiftpass.pay;

public enum PayTypes {
  MINI_PROGRAM
}
