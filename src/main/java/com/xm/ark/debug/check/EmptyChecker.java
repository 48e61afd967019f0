/*
 * A checker with no title that adds no rows, filling the last place in the composite's list.
 */
package com.xm.ark.debug.check;

import android.content.Context;

final class EmptyChecker extends DebugChecker {

    EmptyChecker(DebugChecker supportChecker) {
        super(supportChecker);
    }

    @Override
    public void performCheck(Context context) {
    }

    @Override
    String getTitle() {
        return null;
    }
}
