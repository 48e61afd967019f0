package unnamed;

import com.otaliastudios.opengl.core.Egloo;

/**
 * GL error checks (through Egloo): throw when the last GL call failed or a location is missing.
 */
public class GlChecks {

    public static void checkError(String opName) {
        Egloo.checkGlError(opName);
    }

    public static void checkLocation(int location, String label) {
        Egloo.checkGlProgramLocation(location, label);
    }
}
