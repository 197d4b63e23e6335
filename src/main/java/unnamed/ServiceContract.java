package unnamed;

/** The service that ServiceLoaderAction loads. */
public interface ServiceContract {}
