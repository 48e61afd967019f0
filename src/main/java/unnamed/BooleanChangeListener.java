package unnamed;

public interface BooleanChangeListener {
    void onChanged(boolean value, boolean notify);
}
