// Stand-in for the Agora voice SDK (plain): a device and a server. The engine answers with success codes and calls its handlers back for the local user; no media flows.
package io.agora.rtc;

public interface IAudioEffectManager {
  int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);
}
