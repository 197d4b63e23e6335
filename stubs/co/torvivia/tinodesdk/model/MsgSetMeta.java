// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

/** A change of a topic's metadata; only the parts that are set are sent. */
public class MsgSetMeta {
    public String[] tags;

    /** Builds a change; P is the type of the public card. */
    public static class Builder<P> {
        private final MsgSetMeta meta = new MsgSetMeta();

        /** The topic's new tag list, replacing the old one. */
        public Builder<P> with(String[] tags) {
            meta.tags = tags;
            return this;
        }

        public MsgSetMeta build() {
            return meta;
        }
    }
}
