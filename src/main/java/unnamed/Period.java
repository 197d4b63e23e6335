package unnamed;

/** A media period a media source made and releases again. */
public interface Period {
}
