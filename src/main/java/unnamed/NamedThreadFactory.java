/*
 * Creates named threads based on the priority code given at construction. Code 0 yields a plain
 * thread at the maximum priority of 10, while any other code delegates to Util.b with just the
 * name and runnable.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final int priority;

    public NamedThreadFactory(String name, int priority) {
        this.priority = priority;
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable target) {
        int priority = this.priority;
        String name = this.name;
        switch (priority) {
            case 0:
                Thread thread = new Thread(target, name);
                thread.setPriority(10);
                return thread;
            default:
                return Util.b(name, target);
        }
    }
}
