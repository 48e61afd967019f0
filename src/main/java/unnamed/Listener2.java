package unnamed;

public interface Listener2 {
    void showLoginSuccess();
    void showLoginError(String message);
}
