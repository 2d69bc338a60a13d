/*
 * Adapts a compiled statement to the cursor interface for statements that yield no rows. Each bind
 * passes straight to the compiled statement after a closed check, and step executes the statement
 * once and reports no row. Each column value accessor raises a no-row error with code 21.
 */
package unnamed;

import java.io.IOException;

public final class SqliteStatement extends SqliteBaseCursor {

    public final SqliteStatementImpl statement;

    public SqliteStatement(SqliteDatabase database, String statementString) {
        super(database, statementString);
        statement = database.compileStatement(statementString);
    }

    @Override
    public void bindNull(int index) {
        throwIfClosed();
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long v) {
        throwIfClosed();
        statement.bindLong(index, v);
    }

    @Override
    public void bindString(String s, int index) {
        throwIfClosed();
        statement.bindString(s, index);
    }

    @Override
    public void bindBlob(int index, byte[] v) {
        throwIfClosed();
        statement.bindBlob(index, v);
    }

    @Override
    public void reset() {

    }

    /**
     * Executes on every call and always returns false, so a read loop stops after one execution
     * without reading a row.
     */
    @Override
    public boolean step() {
        throwIfClosed();
        statement.delegate.execute();
        return false;
    }

    @Override
    public String getString(int columnIndex) {
        throwIfClosed();
        SqliteErrors.raise("no row", 21);
        throw null;
    }

    @Override
    public String getColumnName(int columnIndex) {
        throwIfClosed();
        SqliteErrors.raise("no row", 21);
        throw null;
    }

    @Override
    public long getLong(int columnIndex) {
        throwIfClosed();
        SqliteErrors.raise("no row", 21);
        throw null;
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        throwIfClosed();
        SqliteErrors.raise("no row", 21);
        throw null;
    }

    /**
     * Reports zero columns, which matches step never producing a row.
     */
    @Override
    public int getColumnCount() {
        throwIfClosed();
        return 0;
    }

    @Override
    public boolean isNull(int columnIndex) {
        throwIfClosed();
        SqliteErrors.raise("no row", 21);
        throw null;
    }

    /**
     * Closes the compiled statement before setting closed, after which calls that begin with
     * throwIfClosed see the closed state.
     */
    @Override
    public void close() throws IOException {
        statement.close();
        closed = true;
    }
}
