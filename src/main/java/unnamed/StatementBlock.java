package unnamed;

/** Work run with one SQL statement on a raw connection; its result is the run's result. */
public interface StatementBlock {
    Object run(RawConnection connection, String sql);
}
