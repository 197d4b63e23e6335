package unnamed;

/** Holds a single function. */
public final class FunctionHolder {
  /**
   * The field is final, so the held function never changes after construction.
   */
  public final AppFunction function;

  public FunctionHolder(AppFunction function) {
    this.function = function;
  }
}
