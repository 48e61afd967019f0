/*
 * The screen a login step reports its outcome to.
 */
package unnamed;

public interface LoginView {
    void showLoginSuccess();
    void showLoginError(String message);
}
