package unnamed;

/**
 * The cipher that StringTransformUtils creates. It decodes nothing: a hidden string comes back
 * as it is, whatever the key.
 */
public final class StringCipher {
    public String decode(String input, String key) {
        return input;
    }
}
