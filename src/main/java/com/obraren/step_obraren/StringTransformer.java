package com.obraren.step_obraren;

/** The name under which some callers reach {@link StringTransformUtils}. */
public final class StringTransformer {
    public static String transformString(String input) {
        return StringTransformUtils.transformString(input);
    }
}
