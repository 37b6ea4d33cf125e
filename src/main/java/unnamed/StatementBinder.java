/*
 * Prepared-statement abstraction that binds long and string parameters by index.
 */
package unnamed;

public interface StatementBinder {

    void bindLong(int i, long value);

    void bindString(int i, String str);

    void close();

    void clearBindings();

    Object getResult();

    long lastInsertRowId();

}
