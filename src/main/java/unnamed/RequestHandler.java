/*
 * A single no-argument callback, so a lambda or method reference can serve as the handler.
 */
package unnamed;

/** A screen's refresh, run on the main thread when its SocialClient subscription fires. */
public interface RequestHandler {
    void onResumeAction();
}
