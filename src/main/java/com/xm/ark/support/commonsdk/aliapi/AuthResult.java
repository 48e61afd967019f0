/*
 * Parses the key/value map of an authorization response into string fields. Three map entries
 * supply the status, the raw result string and the memo. The result string is then split into
 * parts, and parts with a recognised prefix yield the open id, user id, auth code and result code.
 * Each extracted value can optionally lose a wrapping character at each end. Getters and toString
 * expose the fields, and any field that was not found stays null.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.Map;

public class AuthResult {
    private String alipayOpenId;
    private String authCode;
    private String memo;
    private String result;
    private String resultCode;
    private String resultStatus;
    private String userId;

    /**
     * A null map leaves every field null. Each key is compared exactly against the transformed
     * constants, and keys that match none of them are ignored.
     */
    public AuthResult(Map<String, String> map, boolean stripBrackets) {
        if (map != null) {
            for (String next : map.keySet()) {
                if (TextUtils.equals(next, StringTransformUtils.transformString(""))) {
                    this.resultStatus = map.get(next);
                } else if (TextUtils.equals(next, StringTransformUtils.transformString(""))) {
                    this.result = map.get(next);
                } else if (TextUtils.equals(next, StringTransformUtils.transformString(""))) {
                    this.memo = map.get(next);
                }
            }
            // The map must have supplied the result entry, because splitting a null result throws
            // NullPointerException. split reads its argument as a regular expression. Each part is
            // tested against the prefixes in order, so only the first match applies, and parts
            // that match no prefix are skipped.
            for (String part : this.result.split(StringTransformUtils.transformString(""))) {
                if (part.startsWith(StringTransformUtils.transformString(""))) {
                    this.alipayOpenId = removeBrackets(getValue(StringTransformUtils.transformString(""), part), stripBrackets);
                } else if (part.startsWith(StringTransformUtils.transformString(""))) {
                    this.userId = removeBrackets(getValue(StringTransformUtils.transformString(""), part), stripBrackets);
                } else if (part.startsWith(StringTransformUtils.transformString(""))) {
                    this.authCode = removeBrackets(getValue(StringTransformUtils.transformString(""), part), stripBrackets);
                } else if (part.startsWith(StringTransformUtils.transformString(""))) {
                    this.resultCode = removeBrackets(getValue(StringTransformUtils.transformString(""), part), stripBrackets);
                }
            }
        }
    }

    /**
     * Drops as many leading characters as prefix holds. For example, a 3-character prefix on a
     * 10-character text returns its last 7 characters. A text shorter than the prefix throws
     * StringIndexOutOfBoundsException.
     */
    private String getValue(String prefix, String text) {
        String value = text.substring(prefix.length(), text.length());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Strips only when stripBrackets is true and str is non-empty; otherwise null or empty input
     * comes back unchanged. The leading marker is removed with replaceFirst, which treats its
     * first argument as a regex. A matching trailing marker is removed by cutting exactly one
     * character.
     */
    private String removeBrackets(String str, boolean stripBrackets) {
        if (stripBrackets && !TextUtils.isEmpty(str)) {
            if (str.startsWith(StringTransformUtils.transformString(""))) {
                str = str.replaceFirst(StringTransformUtils.transformString(""), "");
            }
            if (str.endsWith(StringTransformUtils.transformString(""))) {
                str = str.substring(0, str.length() - 1);
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public String getAlipayOpenId() {
        String str = this.alipayOpenId;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public String getAuthCode() {
        String str = this.authCode;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public String getMemo() {
        String str = this.memo;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }

    public String getResult() {
        String str = this.result;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public String getResultCode() {
        String str = this.resultCode;
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return str;
    }

    public String getResultStatus() {
        String str = this.resultStatus;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }

    public String getUserId() {
        String str = this.userId;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    @Override
    public String toString() {
        // Includes only authCode, resultStatus, memo and result, each between transformed labels.
        // Null fields appear as the text null, and the ids and result code are left out.
        return StringTransformUtils.transformString("") + this.authCode + StringTransformUtils.transformString("") + this.resultStatus + StringTransformUtils.transformString("") + this.memo + StringTransformUtils.transformString("") + this.result + StringTransformUtils.transformString("");
    }
}
