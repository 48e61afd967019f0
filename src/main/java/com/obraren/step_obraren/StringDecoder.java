package com.obraren.step_obraren;

/** The name under which some callers reach {@link StringTransformUtils}. */
public final class StringDecoder {
    public static String decode(String input) {
        return StringTransformUtils.transformString(input);
    }
}
