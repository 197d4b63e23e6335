package unnamed;

/**
 * Receives back events. Callers consult isEnabled before handing an event to handleEvent.
 */
public interface BackHandler {
    boolean isEnabled();
    boolean handleEvent(BackEventData backEvent);
}
