package unnamed;

public interface Listener2 {
    void onComplete();
    void onError(String message);
}
