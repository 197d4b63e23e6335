package androidx.room.coroutines

import unnamed.RawConnection
import unnamed.StatementBlock

/**
 * Stand-in for Room's pooled connection under its R8 name: it holds the raw connection `a`
 * and runs a statement block on it.
 */
class d(@JvmField val a: RawConnection) {
    suspend fun a(sql: String, block: StatementBlock): Any? = block.run(a, sql)
}
