/*
 * Forwards both interfaces to delegate: statements go to delegate.a(sql, block), raw connection
 * returns delegate.a.
 */
package unnamed

class ConnectionDelegate(
    @JvmField val delegate: androidx.room.coroutines.d
) : StatementRunner, RawConnectionSource {

    override suspend fun runStatement(sql: String, block: StatementBlock): Any? = delegate.a(sql, block)

    override fun rawConnection(): RawConnection = delegate.a
}
