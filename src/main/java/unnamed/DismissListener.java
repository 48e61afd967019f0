package unnamed;

/** Told when a window or dialog goes away. */
public interface DismissListener {
    void onDismiss();
}
