package unnamed;

/** Settings of a GMS client: its scopes b and its real client name d. */
public final class ClientHolder {
    public final Object b;
    public final Object d;

    public ClientHolder(Object b, Object d) {
        this.b = b;
        this.d = d;
    }
}
