/*
 * Calls the helper's receiver with its value; run itself does not post, so the value arrives on
 * whichever thread runs the task.
 */
package unnamed;

/** Hands one value to a PostHelper's receiver when run. */
public final class PostTask implements Runnable {
    public final PostHelper poster;
    public final long value;

    public PostTask(PostHelper poster, long value) {
        this.poster = poster;
        this.value = value;
    }

    @Override
    public void run() {
        poster.receiver.accept(value);
    }
}
