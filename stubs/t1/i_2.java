package t1;

import android.app.Activity;

/**
 * Stand-in for Google's task (plain): a task that is already complete, with a result or a failure.
 */
public class i_2<T> {
    private final T result;
    private final Exception failure;

    public i_2(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** Calls the listener once the task is complete: at once, as it is. */
    public i_2<T> b(Activity activity, d_2<T> listener) {
        // Ignores activity and calls back at once, unlike Google's Task, which posts to the main
        // thread.
        listener.onComplete(this);
        return this;
    }

    /** Whether the task succeeded. */
    public boolean p() {
        return failure == null;
    }

    /** The result, or the failure thrown as type (any other failure wrapped in a RuntimeException). */
    public <X extends Throwable> T m(Class<X> type) throws X {
        if (type.isInstance(failure)) {
            throw type.cast(failure);
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }
}
