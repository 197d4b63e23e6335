// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk;

import co.torvivia.tinodesdk.model.TheCard;

import java.util.function.BiFunction;

/** The chat client under the name the sign-in screen uses; h holds all of it. */
public class Torvivia extends h {
    public Torvivia(BiFunction<h, String, ? extends Topic> topicFactory, Class<? extends TheCard> pubClass) {
        super(topicFactory, pubClass);
    }

    public f connect(String hostName, boolean tls, boolean background) {
        return g(hostName, tls, background);
    }
}
