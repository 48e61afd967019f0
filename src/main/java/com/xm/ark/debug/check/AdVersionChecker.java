/*
 * Reports, for every CheckAdType, whether a version of its third-party component is registered,
 * and can reject a component older than the required minimum. performCheck turns each lookup into
 * a row through the DebugChecker helpers, then adds one summary row. hasIssue is a separate gate:
 * it warns with toasts and schedules a crash for the first outdated component.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Arrays;
import java.util.List;

class AdVersionChecker extends DebugChecker {

    /**
     * Holds all enum constants in declaration order. Both methods iterate this list, so rows and
     * the first failing type follow that order.
     */
    private final List<CheckAdType> adTypes = Arrays.asList(CheckAdType.values());

    AdVersionChecker(DebugChecker supportChecker) {
        super(supportChecker);
    }

    @Override
    public void performCheck(Context context) {
        StringBuilder badVersionAdTypes = new StringBuilder();
        for (CheckAdType checkAdType : adTypes) {
            String fileName = checkAdType.getFileName();
            AdVersionRegistry.VersionTarget versionTarget = findVersion(fileName);

            String title = checkAdType.getName() + StringTransformUtils.transformString("");
            // A null lookup means the component is absent. The row is marked missing, and a prefix
            // plus the title and a trailing comma are collected for the summary.
            if (versionTarget == null) {
                // 这里认为三方组件不存在
                addMissingEntry(title);
                badVersionAdTypes.append(StringTransformUtils.transformString(""));
                badVersionAdTypes.append(title).append(',');
            } else {
                addEntry(title, versionTarget.getTargetName());
            }
        }

        // An empty builder means every type was found, which gives a summary row with mode 100.
        // Otherwise mode is -1 and the final trailing comma is cut off, so collected text "pA,pB,"
        // becomes "pA,pB".
        if (TextUtils.isEmpty(badVersionAdTypes)) {
            addEntryWithMode(StringTransformUtils.transformString(""), 100,
                    StringTransformUtils.transformString(""));
        } else {
            addEntryWithMode(StringTransformUtils.transformString(""), -1,
                    badVersionAdTypes.substring(0, badVersionAdTypes.length() - 1));
        }
    }

    @Override
    String getTitle() {
        // Returns null, since this checker's rows use the per-type titles built in performCheck.
        return null;
    }

    @Override
    public boolean hasIssue(Context context) {

        // 检查版本是否符合, 不符合要 crash, 确保使用的是可发布的三方库版本
        for (CheckAdType checkAdType : adTypes) {
            String fileName = checkAdType.getFileName();
            AdVersionRegistry.VersionTarget versionTarget = findVersion(fileName);
            if (versionTarget != null) {
                // Only registered components are compared, so an absent one passes here even
                // though performCheck marks it missing. The first type whose targetCode is below
                // its minimum ends the loop with true.
                if (versionTarget.targetCode < checkAdType.getMinVersionCode()) {
                    String adName = checkAdType.getName();
                    String tip = StringTransformUtils.transformString("") + adName + StringTransformUtils.transformString("") +
                            checkAdType.getVersion();
                    // The same long toast is queued ten times. Then, after 10 * 1000 ms (ten
                    // seconds), ThrowVersionErrorTask throws on the UI thread, which crashes the
                    // app unless the error is caught.
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                    ThreadUtils.runInUIThreadDelayed(new ThrowVersionErrorTask(tip), 10 * 1000);
                    return true;
                }
            }
        }
        return false;
    }
}
