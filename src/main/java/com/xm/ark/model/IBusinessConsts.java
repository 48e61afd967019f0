/*
 * Holds one shared string constant, the key for the back route.
 */
package com.xm.ark.model;

import com.obraren.step_obraren.StringTransformUtils;

public interface IBusinessConsts {

    String KEY_BACK_ROUTE = StringTransformUtils.transformString("");
}
