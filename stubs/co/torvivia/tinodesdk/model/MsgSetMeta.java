// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import java.util.Map;

/** A change of a topic's metadata; only the parts that are set are sent. */
public class MsgSetMeta {
    public String[] tags;
    /** Aux data entries to set, such as "pins". */
    public Map<String, Object> aux;

    /** Builds a change; P is the type of the public card. */
    public static class Builder<P> {
        private final MsgSetMeta meta = new MsgSetMeta();

        /** The topic's new tag list, replacing the old one. */
        public Builder<P> with(String[] tags) {
            meta.tags = tags;
            return this;
        }

        /** Aux data entries, each replacing the one under its key. */
        public Builder<P> with(Map<String, Object> aux) {
            meta.aux = aux;
            return this;
        }

        public MsgSetMeta build() {
            return meta;
        }
    }
}
