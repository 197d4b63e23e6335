/*
 * Mutable per-pointer input data whose fields are filled in one by one; unset fields keep Java
 * defaults.
 */
package unnamed;

import java.util.List;

/**
 * One pointer in an input event. Positions are packed offsets (x and y float bits in one long):
 * position in the view, screenPosition on the screen.
 */
public final class PointerEventData {
    public long id;
    public long uptime;
    public long screenPosition;
    public long position;
    public boolean down;
    public float pressure;
    public int type;
    public List<Object> historical;
    public long scrollDelta;
    public long originalEventPosition;
    public int flags;
    public int classification;
}
