/*
 * Frame type that only passes its WebSocket opcode on to BaseFrame.
 */
package unnamed;

import org.java_websocket.enums.Opcode;

public final class OpcodeFrameHandler extends BaseFrame {

  public OpcodeFrameHandler(Opcode opcode) {
    super(opcode);
  }
}
