package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * The visibilities.
 */
public final class ooo0Oo0 {

    public static final ooo0Oo0 o0oOooOO = new ooo0Oo0();

    private ooo0Oo0() {
    }

    /** Whether the visibility is private (private or private to this). */
    public boolean oooo0O0O(o0O0O0oO visibility) {
        return visibility.getName().startsWith("private");
    }

    /** The protected visibility. */
    public static final class oOOOoooO extends o0O0O0oO {
        public static final oOOOoooO oO000 = new oOOOoooO();

        private oOOOoooO() {
            super("protected", true);
        }
    }
}
