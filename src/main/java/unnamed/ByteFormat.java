package unnamed;

public class ByteFormat {
    /** A byte count with its unit, e.g. "1.5MB". */
    public static CharSequence formatFileSize(long bytes) {
        String[] size = SizeFormatter.format(bytes, 1);
        return size[0] + size[1];
    }
}
