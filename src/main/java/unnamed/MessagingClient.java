package unnamed;

/**
 * The client of the Firebase messaging API.
 */
public final class MessagingClient extends ApiClient {
}
