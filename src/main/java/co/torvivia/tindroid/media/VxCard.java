package co.torvivia.tindroid.media;

import co.torvivia.tinodesdk.model.TheCard;

/** The app's public card of a user or group; the chat client reads cards into this type. */
public class VxCard extends TheCard {
}
