/*
 * Classifies the host app's distribution channel by comparing the string from
 * AdSdkFacade.getChannel() with a fixed constant or with channel values held in SceneAdParams, so
 * callers can switch privacy-sensitive behaviour per channel. Each method reads the channel and
 * the params afresh on every call and stores no result. The outer isXiaomiChannel is reused by
 * ChannelCheck's range and OAID checks, so changing its rule changes theirs too. Comparisons call
 * equals on the channel string itself, so a null channel throws a NullPointerException instead of
 * returning false.
 */
package com.xm.ark.privacyAgreement;

import android.os.Build;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class PrivacyChannelUtils {

    /**
     * 是否是特殊渠道
     */
    public static boolean isSpecialChannel() {
        // The channel is matched against a transformed constant rather than a configured value;
        // the match is exact and case-sensitive.
        if (AdSdkFacade.getChannel().equals(StringTransformUtils.transformString("GwM="))) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * 是否是小米渠道
     */
    public static boolean isXiaomiChannel() {
        // True only when the channel equals the Xiaomi channel from SceneAdParams; a null
        // configured value gives false rather than an exception, because it is the argument to
        // equals.
        boolean equals = AdSdkFacade.getChannel().equals(AdSdkFacade.getSceneParams().getXiaomiChannel());
        if (equals) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Groups the combined checks built from the configured Yingyongbao and Xiaomi channels and the
     * OAID-forbidden channel list.
     */
    public static class ChannelCheck {

        /**
         * 是否是应用宝或小米渠道
         */
        public static boolean isYingyongbaoOrXiaomi() {
            String channel = AdSdkFacade.getChannel();
            SceneAdParams sceneParams = AdSdkFacade.getSceneParams();
            // A channel equal to neither configured value returns false; matching either one
            // returns true.
            if (!channel.equals(sceneParams.getYingyongbaoChannel()) && !channel.equals(sceneParams.getXiaomiChannel())) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        /**
         * 小米渠道返回 true；渠道号在 61~72 之间返回 false；其余返回 true
         */
        public static boolean isChannelInRange() {
            String channel = AdSdkFacade.getChannel();
            AdSdkFacade.getSceneParams();

            // Starts at 0 so that a channel that fails to parse, such as "abc" or null, stays 0
            // and falls outside 61 to 72.
            int channelNumber = 0;
            try {
                channelNumber = Integer.parseInt(channel);
            } catch (Exception e) {
            }

            // The Xiaomi test runs before the numeric test, so a Xiaomi channel configured as "65"
            // still returns true.
            if (PrivacyChannelUtils.isXiaomiChannel()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
            // Both bounds are inclusive: "61" and "72" return false, while "60" and "73" return
            // true.
            if (channelNumber >= 61 && channelNumber <= 72) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        /**
         * 是否是小米渠道
         */
        public static boolean isXiaomiChannelMatch() {
            // Uses the same comparison as the outer isXiaomiChannel; keep the two in step if the
            // Xiaomi rule changes.
            if (AdSdkFacade.getChannel().equals(AdSdkFacade.getSceneParams().getXiaomiChannel())) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        /**
         * 是否禁止获取OAID
         */
        public static boolean isOaidForbidden() {
            // A Xiaomi channel counts as forbidden whatever the configured list holds.
            if (PrivacyChannelUtils.isXiaomiChannel()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }

            String channel = AdSdkFacade.getChannel();
            List<String> forbiddenOaidChannels = AdSdkFacade.getSceneParams().getForbiddenOaidChannels();
            // With no list configured, no channel other than Xiaomi is forbidden.
            if (forbiddenOaidChannels == null) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            } else {
                // Linear exact match; equals is called on each entry, so a null entry in the list
                // throws.
                for (String forbiddenChannel : forbiddenOaidChannels) {
                    if (forbiddenChannel.equals(channel)) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return true;
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
        }
    }


}
