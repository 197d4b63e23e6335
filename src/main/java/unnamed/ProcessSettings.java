package unnamed;

/** Settings handed to ProcessUtils.isCurrentProcess. */
public interface ProcessSettings {}
