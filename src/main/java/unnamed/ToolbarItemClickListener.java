package unnamed;

/** Gets the toolbar item taps that no menu provider handled; ClickForwarder hands them on. */
public interface ToolbarItemClickListener {
}
