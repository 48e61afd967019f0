/*
 * Runs a fixed list of child checkers and exposes the primaryItems and secondaryItems lists it
 * inherits from DebugChecker. Each child receives this instance as its supportChecker argument.
 * performCheck runs only when the SDK is initialized or has initialization pending, and only in
 * the SDK's own process. hasIssue asks the children in order and stops at the first one that
 * reports a problem.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

public class CompositeChecker extends DebugChecker {

    private final List<DebugChecker> checkers = new ArrayList<>();

    /**
     * The constructor is private, so instances come only from create(). The order of additions
     * here is the order in which rows are produced and in which hasIssue asks.
     */
    private CompositeChecker() {
        super(null);
        checkers.add(new ReflectionChecker(this));
        checkers.add(new SupportServiceChecker(this));
        checkers.add(new AdVersionChecker(this));
        checkers.add(new EmptyChecker(this));
    }

    public static CompositeChecker create() {
        return new CompositeChecker();
    }

    @Override
    public void performCheck(Context context) {
        // Returns without running any child when the SDK has neither finished nor queued
        // initialization, or when called from another process; this method then adds nothing.
        if (!AdSdkFacade.isInitialized() && !AdSdkFacade.isInitPending()) {
            return;
        }

        if (!AdSdkFacade.isSameProcess(context)) {
            return;
        }

        for (DebugChecker checker : checkers) {
            checker.performCheck(context);
        }

        // Called after every child has run, so it sees all the rows they added.
        validateFields();
    }

    @Override
    String getTitle() {
        return null;
    }

    public List<CheckEntry> getPrimaryItems() {
        return primaryItems;
    }

    public List<CheckEntry> getSecondaryItems() {
        return secondaryItems;
    }

    /**
     * Walks three groups: every primary row, secondary rows whose mode is still the default
     * Integer.MIN_VALUE, and secondary rows with a mode set. In each group, a row with an empty
     * key is handled apart from the rest, whose key and value are joined into one message string.
     */
    void validateFields() {
        String missingClassMsg = StringTransformUtils.transformString("");
        String missingClassMsgTemplete = StringTransformUtils.transformString("");
        for (CheckEntry entry : primaryItems) {
            if (TextUtils.isEmpty(entry.key)) {
                String errorTip = StringTransformUtils.transformString("");
                continue;
            }

            StringTransformUtils.transformString("");
            String errorTip = entry.key + StringTransformUtils.transformString("") + entry.value;
        }

        String secondaryErrorTemplete = StringTransformUtils.transformString("");
        String tip = StringTransformUtils.transformString("");
        for (CheckEntry entry : secondaryItems) {
            if (entry.mode != Integer.MIN_VALUE) {
                continue;
            }

            if (TextUtils.isEmpty(entry.key)) {
                String errorTip = StringTransformUtils.transformString("");
                continue;
            }

            StringTransformUtils.transformString("");
            String errorTip = entry.key + StringTransformUtils.transformString("") + entry.value;
        }

        String modeTip = StringTransformUtils.transformString("");
        String modeErrorTip = StringTransformUtils.transformString("");
        for (CheckEntry entry : secondaryItems) {
            if (entry.mode == Integer.MIN_VALUE) {
                continue;
            }

            if (TextUtils.isEmpty(entry.key)) {
                String errorTip = StringTransformUtils.transformString("");
                continue;
            }

            StringTransformUtils.transformString("");
            String errorTip = entry.key + StringTransformUtils.transformString("") + entry.value;
        }
    }

    @Override
    public boolean hasIssue(Context context) {
        // Short-circuits: once a checker returns true, later ones, such as AdVersionChecker, are
        // not asked.
        for (DebugChecker checker : checkers) {
            if (checker.hasIssue(context)) {
                return true;
            }
        }

        return false;
    }
}
