/*
 * Resolves the distribution channel name and keeps it in a static cache. A non-empty cached value
 * wins. Otherwise, while FeatureToggle is on, a non-empty FileConfigReader value is returned.
 * Failing that, ChannelSource is asked; if it gives nothing, the APK's zip entries are scanned
 * once for a prefixed name, the part after the separator is taken, and defaultChannel is the last
 * resort.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.channel.library.ChannelSource;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.utils.FeatureToggle;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.FileConfigReader;

public class ChannelReader {

    /**
     * Filled only by the ChannelSource path; null or empty means the next call repeats the whole
     * lookup.
     */
    private static String channel;
    private static final String CHANNEL_SEPARATOR = StringTransformUtils.transformString("");
    private static final String ENTRY_PREFIX = StringTransformUtils.transformString("");
    private static String defaultChannel = StringTransformUtils.transformString("");
    /**
     * Null means the APK has not been scanned; an empty string means it was scanned and nothing
     * matched.
     */
    private static String apkChannelEntry;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            for (int i=0;i< 10;i++){}
            return channel;
        }

        if (FeatureToggle.isEnabled()) {
            String primaryValue = FileConfigReader.getPrimaryValue();
            if (!TextUtils.isEmpty(primaryValue)) {
                StringTransformUtils.transformString("");
                String toggleLog = StringTransformUtils.transformString("") + channel;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Not stored in channel, so each call repeats this check while the toggle stays
                // on.
                return primaryValue;
            }
        }

        channel = ChannelSource.readChannel(context);

        StringTransformUtils.transformString("");
        String sourceLog = StringTransformUtils.transformString("") + channel;

        if (TextUtils.isEmpty(channel)) {
            if (apkChannelEntry == null) {
                scanApkEntries(context);
            }
            // A limit of 2 keeps everything after the first separator as the channel; an empty
            // entry name splits into one element, so the default is used.
            String[] temp = apkChannelEntry.split(StringTransformUtils.transformString(""), 2);
            if (temp.length >= 2) {
                channel = temp[1];
            }
            if (TextUtils.isEmpty(channel)) {
                channel = defaultChannel;
            }

            StringTransformUtils.transformString("");
            String fallbackLog = StringTransformUtils.transformString("") + channel;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return channel;
    }

    /**
     * Walks every entry, so if several names share the prefix, the last one in zip order is kept.
     */
    private static synchronized void scanApkEntries(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringTransformUtils.transformString("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    apkChannelEntry = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even after an IOException, so a failed scan leaves an empty string and is not
            // repeated.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }

    }

    private static int channelIndex = -1;

}
