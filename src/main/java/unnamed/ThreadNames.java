package unnamed;

/**
 * Names of pool threads.
 */
public class ThreadNames {

    /** The prefix of a pool's thread names, to which the thread's number is added. */
    public static String prefixFor(String name) {
        return (name == null || name.isEmpty() ? "pool" : name) + "-thread-";
    }
}
