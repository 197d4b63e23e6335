/*
 * A single callback, so each new FlashState can be pushed to a lambda.
 */
package unnamed;

/** Shows each new screen flash state. */
public interface ScreenFlashController {
    void update(FlashState state);
}
