/*
 * Turns any Volley error into a code and message pair for IResponse.onFailure. It chooses by the
 * error's runtime type in a fixed order of instanceof checks. Server errors built by
 * CommonJsonRequest report their own code and message, and a plain ServerError reports its HTTP
 * status. Any other type returns two empty strings.
 */
package com.obraren.tool.network.volley;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringTransformUtils;

public class ErrorMapper {

    public static Pair<String, String> mapError(VolleyError volleyError) {
        String code = "";
        String message = "";

        // Checked first, so a CommonServerError keeps its own code and message even if it also
        // matches a later type.
        if (volleyError instanceof CommonServerError) {
            CommonServerError error = (CommonServerError) volleyError;
            // String concatenation turns the int into decimal text, e.g. 500 becomes "500".
            code = "" + error.getCode();
            message = error.getMessage();
        } else if (volleyError instanceof TimeoutError) {
            code = StringTransformUtils.transformString("");
            message = StringTransformUtils.transformString("");
        } else if (volleyError instanceof ParseError) {
            code = StringTransformUtils.transformString("");
            message = StringTransformUtils.transformString("");
        } else if (volleyError instanceof AuthFailureError) {
            code = StringTransformUtils.transformString("");
            message = StringTransformUtils.transformString("");
        } else if (volleyError instanceof NetworkError) {
            code = StringTransformUtils.transformString("");
            message = StringTransformUtils.transformString("");
        } else if (volleyError instanceof ServerError) {
            // The HTTP status is used as the code, e.g. 404 gives "404"; the message stays empty.
            code = String.valueOf(volleyError.networkResponse.statusCode);
        }
        // Error types matching no branch, such as a bare VolleyError, return ("", "").
        return new Pair<>(code, message);
    }
}
