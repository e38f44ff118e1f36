// Stand-in for WebRTC's obfuscated EglBase factory helper (no GL here): a() is EglBase.create().
package n.a;

import org.webrtc.EglBase;

public class m0 {
  public static EglBase a() {
    return EglBase.create();
  }
}
