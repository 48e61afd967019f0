package com.xm.ark.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/** Reads the channel that packaging wrote into the installed APK's zip comment. */
public class ChannelSource {

    /** The channel, or null when the APK carries none or can't be read. */
    public static String readChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? null : comment.trim();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
