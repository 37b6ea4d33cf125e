/*
 * Thread-safe container that tracks Disposables and disposes them together. Its state is a lazily
 * created set plus a volatile disposed flag; each mutation checks the flag without locking, then
 * checks it again inside synchronized(this). Once disposed, add disposes the incoming item at once
 * and returns false, remove returns false, and dispose does nothing. dispose detaches the set
 * under the lock, disposes items outside it, and rethrows any collected failures as one error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DisposableContainer implements Disposable, Disposing {
    public DisposableSet<Disposable> disposables;
    public volatile boolean disposed;

    @Override // unnamed.Disposable
    public final void dispose() {
        // The unsynchronized read is a fast exit; volatile makes a finished dispose visible to
        // other threads.
        if (this.disposed) {
            return;
        }
        DisposableSet<Disposable> disposableSet;
        List errorList;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // Setting the flag and detaching the set under the lock makes concurrent add and
            // remove see the disposed state; items are then disposed after the lock is released.
            this.disposed = true;
            disposableSet = this.disposables;
            errorList = null;
            this.disposables = null;
        }
        if (disposableSet != null) {
            // Iterates the raw backing array; empty slots are null and are skipped by the
            // instanceof check.
            for (Object obj : disposableSet.values) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable error) {
                        // Each failure is reported and collected, so the remaining items are still
                        // disposed.
                        ListUtils.handleError(error);
                        if (errorList == null) {
                            errorList = new ArrayList();
                        }
                        errorList.add(error);
                    }
                }
            }
            if (errorList != null) {
                // One failure is rethrown through ExceptionHelper.wrap; two or more become one
                // CompositeException.
                if (errorList.size() == 1) {
                    throw ExceptionHelper.wrap((Throwable) errorList.get(0));
                }
                throw new CompositeException(errorList);
            }
        }
    }

    @Override // unnamed.Disposing
    public final boolean remove(Disposable disposable) {
        boolean zRemove;
        // Null is rejected before the disposed check, so it throws even on a disposed container.
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            DisposableSet<Disposable> disposableSet = this.disposables;
            zRemove = false;
            if (disposableSet != null) {
                Object[] values = disposableSet.values;
                int mask = disposableSet.mask;
                // open addressing: spread the hash, then probe linearly until a match or an empty slot
                int hash = disposable.hashCode() * (-1640531527);
                // Example: with mask 15 the start index is the low four bits of hash ^ (hash >>>
                // 16), a value from 0 to 15.
                int index = (hash ^ (hash >>> 16)) & mask;
                Object obj = values[index];
                if (obj != null) {
                    if (obj.equals(disposable)) {
                        zRemove = true;
                    } else {
                        while (true) {
                            // Wraps to slot 0 past the end through the mask; reaching an empty
                            // slot ends the search with no match.
                            index = (index + 1) & mask;
                            obj = values[index];
                            if (obj == null) {
                                break;
                            }
                            if (obj.equals(disposable)) {
                                zRemove = true;
                                break;
                            }
                        }
                    }
                }
                if (zRemove) {
                    disposableSet.removeAt(index, mask, values);
                    return true;
                }
            }
            return zRemove;
        }
    }

    @Override // unnamed.Disposing
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    DisposableSet<Disposable> disposableSet = this.disposables;
                    // The set is created on the first add, so a container that never receives an
                    // item allocates none.
                    if (disposableSet == null) {
                        disposableSet = new DisposableSet<>();
                        this.disposables = disposableSet;
                    }
                    disposableSet.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed: the item is disposed immediately
        // instead of being stored.
        disposable.dispose();
        return false;
    }

    @Override // unnamed.Disposing
    public final boolean delete(Disposable disposable) {
        // Only an item that was actually removed is disposed; otherwise it is left untouched.
        if (!remove(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }
}
