package t1;

/**
 * Stand-in for Google's task completion listener.
 */
public interface d_2<T> {
    void onComplete(i_2<T> task);
}
