// Stand-in for the Logan log SDK (working): the callback of an upload, with the HTTP status.
package com.dianping.logan;

public interface p {
  void a(int statusCode, byte[] data);
}
