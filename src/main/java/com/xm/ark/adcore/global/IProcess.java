/*
 * Shares a set of process names as an interface constant, which is implicitly public static final,
 * while the HashSet itself stays mutable.
 */
package com.xm.ark.adcore.global;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {

    Set<String> processNames = new HashSet<String>() {
        {
            add(StringTransformUtils.transformString(""));
            add(StringTransformUtils.transformString(""));
            add(StringTransformUtils.transformString(""));
        }
    };
}
