package unnamed

import androidx.room.Transactor

/**
 * Adds transaction control on top of a DatabaseConnection.
 */
interface TransactionExecutor : DatabaseConnection {

    suspend fun inTransaction(): Any?

    /**
     * Executes a function block inside of an SQLite transaction.
     */
    suspend fun withTransaction(
        type: Transactor.SQLiteTransactionType,
        block: TransactionBlock,
    ): Any?

}
