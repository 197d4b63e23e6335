package unnamed;

/** A screen's refresh when its SocialClient subscription fires: a RequestHandler. */
public interface Action extends RequestHandler {
}
