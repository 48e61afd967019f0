/*
 * Runs an action and catches any Exception, printing it; Errors are not caught and still
 * propagate.
 */
package unnamed;

/**
 * 运行一段可能出错的操作，出错时不抛出
 */
public class SafeInvoker {

    /**
     * @return 运行成功
     */
    public static boolean invoke(Runnable action) {
        try {
            action.run();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
