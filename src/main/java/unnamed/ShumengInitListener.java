package unnamed;

/** Hears whether the Shumeng device-id SDK started, with the cdid it gave. */
public interface ShumengInitListener {
    void onResult(boolean success, String cdid);
}
