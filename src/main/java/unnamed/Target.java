package unnamed;

/** The pending result of an IntentHolder's work, set once the intent is handled. */
public final class Target {
    public Object result;
    public boolean complete;

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }
}
