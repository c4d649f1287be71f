// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
package com.tencent.imsdk.v2;

public class V2TIMElem {
  public static class V2ProgressInfo {
    private final long currentSize;
    private final long totalSize;

    V2ProgressInfo(long currentSize, long totalSize) {
      this.currentSize = currentSize;
      this.totalSize = totalSize;
    }

    public long getCurrentSize() {
      return currentSize;
    }

    public long getTotalSize() {
      return totalSize;
    }
  }

  private V2TIMElem nextElem;

  /** Adds an element after the last one of the message. */
  public void appendElem(V2TIMElem elem) {
    V2TIMElem last = this;
    while (last.nextElem != null) {
      last = last.nextElem;
    }
    last.nextElem = elem;
  }

  public V2TIMElem getNextElem() {
    return nextElem;
  }
}
