package com.obraren.step_obraren;

/** Another name the code calls the hidden-string transform by. */
public final class StringDecoder {
    public static String decode(String input) {
        return StringTransformUtils.transformString(input);
    }
}
