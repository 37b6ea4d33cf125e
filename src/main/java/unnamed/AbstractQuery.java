/*
 * Query base bound to the thread that built it: the constructor records the current thread and
 * builds a c11 from the dao, and checkThread throws x50 from any other thread.
 */
package unnamed;

public abstract class AbstractQuery<T> {
public final n4<T, ?> dao;
public final String[] columns;
public final String tableName;
public final Thread ownerThread;

public final c11 session;

public AbstractQuery(n4<T, ?> dao, String tableName, String[] columns) {
this.dao = dao;
this.session = new c11(6, dao);
this.tableName = tableName;
this.columns = columns;
ownerThread = Thread.currentThread();
}
/**
 * Call at the start of each thread-bound operation; nothing here is synchronized.
 */
public final void checkThread() {
if (Thread.currentThread() != ownerThread) {
throw new x50("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
}
}
}
