/*
 * Formats epoch milliseconds as text using a per-pattern cache of thread-local SimpleDateFormat
 * instances, because SimpleDateFormat is not thread-safe. format picks the pattern, getFormatter
 * finds or builds the formatter for the current thread under a class lock, and failures give an
 * empty string rather than an exception.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {
    public static final String DEFAULT_PATTERN = StringTransformUtils.transformString("");

    public static final String FALLBACK_PATTERN = StringTransformUtils.transformString("");

    /**
     * Keyed by pattern; this HashMap is only touched inside the synchronized getFormatter.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public static String format(long millis, String pattern) {

        Locale locale = Locale.getDefault();

        // TextUtils.isEmpty treats both null and the empty string as empty.
        if (TextUtils.isEmpty(pattern)) {

            pattern = FALLBACK_PATTERN;
        }

        SimpleDateFormat formatter = getFormatter(pattern, locale);

        if (formatter != null) {

            String result = "";
            try {
                // A formatting IllegalArgumentException is swallowed, so the result stays the
                // empty string.
                result = formatter.format(millis);
            } catch (IllegalArgumentException e) {
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return result;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return "";
    }

    private static synchronized SimpleDateFormat getFormatter(final String pattern,
            final Locale locale) {

        ThreadLocal<SimpleDateFormat> dateFormatThreadLocal = formatCache.get(pattern);

        if ((dateFormatThreadLocal == null)) {
            dateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {

                @Override
                protected SimpleDateFormat initialValue() {

                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        simpleDateFormat = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) :
                                new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }
                    return simpleDateFormat;
                }
            };

            // Calling get here builds this thread's instance, and the entry is cached only if
            // construction succeeded, so an invalid pattern is retried on every call.
            if (dateFormatThreadLocal.get() != null) {
                formatCache.put(pattern, dateFormatThreadLocal);
            }
        }

        // The locale captured when a pattern's ThreadLocal was first built is used for every later
        // thread, so a cached pattern ignores later locale arguments.
        final SimpleDateFormat simpleDateFormat = dateFormatThreadLocal.get();

        for (int i = 0; i < 10; ) {
            i++;
        }

        return simpleDateFormat;
    }

    public DateFormatter() {
    }
}
