/*
 * Subclasses fix the opcode through the constructor, and the empty isValid rejects no frame.
 */
package unnamed;

import org.java_websocket.framing.FramedataImpl1;

/** A WebSocket frame of any opcode, on Java-WebSocket's frame; it carries no extra rules. */
public abstract class BaseFrame extends FramedataImpl1 {
    public BaseFrame(org.java_websocket.enums.Opcode opcode) {
        super(opcode);
    }

    @Override
    public void isValid() {
    }
}
