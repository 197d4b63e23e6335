package unnamed;

import java.util.HashMap;

/** A node that draws in a colour: its own producer, and the locals it reads its defaults from. */
public final class StyledNode {
    public final ColorSource colorProducer;
    public final HashMap<Object, Object> locals = new HashMap<>();

    public StyledNode(ColorSource colorProducer) {
        this.colorProducer = colorProducer;
    }
}
