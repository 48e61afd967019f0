/*
 * Runs a CompositeChecker against the given activity once, when constructed, and shows the
 * findings on a debug page as four copyable text blocks. The first block lists the primary
 * entries, the second shows text from StandardInfoProvider, and the last two split the secondary
 * entries by whether their mode equals Integer.MIN_VALUE. Each block builds its text when the item
 * asks for its default value, reading whatever the checker holds at that moment.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.CheckEntry;
import com.xm.ark.debug.check.CompositeChecker;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.step_obraren.StringTransformUtils;

class CheckShowDebug {

    /**
     * Holds the results of the one check run in the constructor; showCheckPanel only reads it.
     */
    private final CompositeChecker checker;

    public CheckShowDebug(Activity activity) {
        checker = CompositeChecker.create();
        // The check runs only here, so checking again needs a new CheckShowDebug.
        checker.performCheck(activity);
    }

    void showCheckPanel() {
        DebugModelItem primary = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringTransformUtils.transformString("");
                    }

                    @Override
                    public String defaultValue() {
                        // Each entry becomes one line: the value alone when the key is null or
                        // empty, otherwise key, separator and value. Every line is prefixed with a
                        // newline and the final trim drops the leading one, so entries ("A","1")
                        // and ("","x") give A, separator, 1, a newline, then x, and an empty list
                        // gives an empty string.
                        StringBuilder builder = new StringBuilder();
                        for (CheckEntry item : checker.getPrimaryItems()) {
                            if (TextUtils.isEmpty(item.key)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.key)
                                        .append(StringTransformUtils.transformString(""))
                                        .append(item.value);
                            }
                        }
                        return builder.toString().trim();
                    }
                });
        DebugModelItem proxy = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringTransformUtils.transformString("");
                    }

                    @Override
                    public String defaultValue() {
                        // The text is fetched again each time the item asks for its value.
                        return com.xm.ark.standard.StandardInfoProvider.getInfo();
                    }
                });
        DebugModelItem patchSummary = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringTransformUtils.transformString("");
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder builder = new StringBuilder();
                        // Uses the primary block's line format. This block and the next split the
                        // secondary entries on the mode test, so each secondary entry appears in
                        // exactly one of them.
                        for (CheckEntry item : checker.getSecondaryItems()) {
                            // only entries whose mode is Integer.MIN_VALUE
                            if (item.mode != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.key)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.key)
                                        .append(StringTransformUtils.transformString(""))
                                        .append(item.value);
                            }
                        }
                        return builder.toString().trim();
                    }
                });

        DebugModelItem cautionSummary = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringTransformUtils.transformString("");
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder builder = new StringBuilder();
                        // Same line format and trimming as the other blocks, taking only the
                        // entries the previous block skipped.
                        for (CheckEntry item : checker.getSecondaryItems()) {
                            // only entries with a mode other than Integer.MIN_VALUE
                            if (item.mode == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(item.key)) {
                                builder.append('\n').append(item.value);
                            } else {
                                builder.append('\n').append(item.key)
                                        .append(StringTransformUtils.transformString(""))
                                        .append(item.value);
                            }
                        }
                        return builder.toString().trim();
                    }
                });

        // Block order on the page is primary entries, info text, secondary entries whose mode is
        // Integer.MIN_VALUE, then the remaining secondary entries.
        DebugModel model = DebugModel.newDebugModel(
                Utils.getApp(), StringTransformUtils.transformString(""))
                .appendItem(primary)
                .appendItem(proxy)
                .appendItem(patchSummary)
                .appendItem(cautionSummary);
        DebugTools.with(Utils.getApp())
                .addModel(model)
                .show();
    }
}
