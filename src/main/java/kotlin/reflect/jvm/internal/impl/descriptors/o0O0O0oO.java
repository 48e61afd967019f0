package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * A declaration visibility: its name and whether it is public API.
 */
public abstract class o0O0O0oO {

    private final String name;
    private final boolean isPublicAPI;

    protected o0O0O0oO(String name, boolean isPublicAPI) {
        this.name = name;
        this.isPublicAPI = isPublicAPI;
    }

    public final String getName() {
        return name;
    }

    public final boolean isPublicAPI() {
        return isPublicAPI;
    }

    /** The visibility this one normalizes to. */
    public o0O0O0oO ooOo0Ooo() {
        return this;
    }

    /** The name shown for this visibility. */
    public String oooo0O0O() {
        return name;
    }

    /** Compares with another visibility: 0 if the same, null if they can't be ordered. */
    public Integer o0oOooOO(o0O0O0oO visibility) {
        return this == visibility ? 0 : null;
    }

    @Override
    public String toString() {
        return oooo0O0O();
    }
}
