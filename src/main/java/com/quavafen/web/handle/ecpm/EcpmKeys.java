/*
 * Holds two package-visible key strings, each set once by StringTransformUtils when the class
 * loads.
 */
package com.quavafen.web.handle.ecpm;

import com.obraren.step_obraren.StringTransformUtils;

public class EcpmKeys {
    static String primaryKey =StringTransformUtils.transformString("");
    static String secondaryKey = StringTransformUtils.transformString("");
}
