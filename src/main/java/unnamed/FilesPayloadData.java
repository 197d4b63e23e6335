/*
 * A FilesPayload holding a raw List of files and an organisation id, both stored as passed with no
 * checks.
 */
package unnamed;

import java.util.List;

/**
 * A files payload's value: the files and the organisation they are uploaded for.
 */
public final class FilesPayloadData extends FilesPayload {
    public final List files;
    public final String orgId;

    public FilesPayloadData(List files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }
}
