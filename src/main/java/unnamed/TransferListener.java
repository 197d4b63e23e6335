package unnamed;

/**
 * Told of a data source's transfers; it is only handed on here.
 */
public interface TransferListener {

}
