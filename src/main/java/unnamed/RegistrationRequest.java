package unnamed;

/**
 * A request named after its target, of the given kind.
 */
public final class RegistrationRequest {
    public final String target;
    public final int kind;
    /** The surfaces a processing request made; released when the request ends. */
    public Object outputs;

    public RegistrationRequest(String target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
