package unnamed

/** Runs one SQL statement with a block on a connection. */
interface StatementRunner {
    suspend fun runStatement(sql: String, block: StatementBlock): Any?
}
