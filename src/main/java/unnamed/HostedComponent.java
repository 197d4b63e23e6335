package unnamed;

/** A component that belongs to a ComponentHost. */
public abstract class HostedComponent {
    public final ComponentHost host;

    public HostedComponent(ComponentHost host) {
        this.host = host;
    }
}
