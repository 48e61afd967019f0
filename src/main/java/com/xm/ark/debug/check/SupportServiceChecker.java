/*
 * Reports whether the support service module is present and, if a version of it is registered,
 * adds that version's target name as a row, followed by a default row.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

final class SupportServiceChecker extends DebugChecker {

    SupportServiceChecker(DebugChecker supportChecker) {
        super(supportChecker);
    }

    @Override
    public void performCheck(Context context) {
        ISupportService service = ModuleService.getService(ISupportService.class);
        // An EmptyService instance is taken to mean the module is absent. That case adds only the
        // missing row and skips the version and default rows.
        if (service instanceof ISupportService.EmptyService) {
            addMissingEntry(getTitle());
            return;
        }

        AdVersionRegistry.VersionTarget versionTarget = findVersion(StringTransformUtils.transformString(""));
        // A present service with no registered version still gets the default row, just no version
        // row.
        if (versionTarget != null) {
            addEntry(getTitle(), versionTarget.targetName);
        }

        addDefaultEntry(getDefaultTitle());
    }

    @Override
    String getTitle() {
        return StringTransformUtils.transformString("");
    }

    String getDefaultTitle() {
        return StringTransformUtils.transformString("");
    }
}
