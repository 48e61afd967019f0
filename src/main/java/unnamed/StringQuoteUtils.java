/*
 * Wraps a string in a transformed marker on both ends unless it already starts and ends with a
 * double quote.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringTransformUtils;

public class StringQuoteUtils {
    @NonNull
	public static String quote(@NonNull String url) {
        // Empty or null input returns an empty string rather than a wrapped marker pair.
        if (TextUtils.isEmpty(url)) {
            
            return "";
        }

        int size = url.length() - 1;
		if (size < 0) {
			return url;
		}

		// For example, abc becomes marker+abc+marker. The value "abc" is returned unchanged. A
		// lone double quote has size 0, so it counts as both first and last character and is also
		// returned unchanged.
		if (url.charAt(0) != '\"' || url.charAt(size) != '\"') {
			return StringTransformUtils.transformString("Dw==") + url + StringTransformUtils.transformString("Dw==");
		}

		return url;
	}
}
