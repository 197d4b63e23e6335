package unnamed;

/**
 * The files attached to a crash report upload, as UploadRequestEncoder receives them.
 */
public abstract class FilesPayload {
}
