package unnamed;

/** A piece of work run on another thread while a waiter holds a latch (ActionTask kind 26). */
public interface Task extends Runnable {
}
