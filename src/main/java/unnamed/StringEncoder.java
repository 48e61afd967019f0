package unnamed;

import com.obraren.step_obraren.StringTransformUtils;

/** Another name the code calls the hidden-string transform by. */
public final class StringEncoder {
    public static String transformString(String input) {
        return StringTransformUtils.transformString(input);
    }
}
