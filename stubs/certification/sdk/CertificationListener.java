// Stand-in for the Zhima certification SDK (plain): an identity service; it reports failure.
package certification.sdk;

public interface CertificationListener {
  void onFinish(boolean success, boolean isPass, int errorCode);
}
