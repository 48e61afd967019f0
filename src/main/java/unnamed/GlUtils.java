package unnamed;

import com.otaliastudios.opengl.core.Egloo;

/**
 * GL error checks (through Egloo): throw when the last GL call failed or a location is missing.
 */
public class GlUtils {

    public static void checkGlError(String opName) {
        Egloo.checkGlError(opName);
    }

    public static void checkProgramLocation(int location, String label) {
        Egloo.checkGlProgramLocation(location, label);
    }
}
