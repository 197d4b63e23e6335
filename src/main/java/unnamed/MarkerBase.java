package unnamed;

/** Base of the marker interfaces Marker and Marker2. */
public interface MarkerBase {}
