package unnamed;

/**
 * A fragment-result listener as registered with the fragment manager: it hears results only
 * while its lifecycle is started, and the observer takes it out again when that lifecycle ends.
 */
public final class ResultEntry {
    public final LifecycleRegistry lifecycle;
    public final FragmentResultListener listener;
    public final ResultLifecycleObserver observer;

    public ResultEntry(LifecycleRegistry lifecycle, FragmentResultListener listener, ResultLifecycleObserver observer) {
        this.lifecycle = lifecycle;
        this.listener = listener;
        this.observer = observer;
    }
}
