package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theChannelComesFromTheApkAndIsKept() throws Exception {
        File apk = folder.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.setComment("huawei_03");
        }
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apk.getPath();
        // the start has read and kept the test runner's channel: forget it
        for (String kept : new String[] {"channel", "apkChannelEntry"}) {
            java.lang.reflect.Field field = ChannelReader.class.getDeclaredField(kept);
            field.setAccessible(true);
            field.set(null, null);
        }

        assertEquals("huawei_03", ChannelReader.getChannel(app));

        apk.delete();
        assertEquals("huawei_03", ChannelReader.getChannel(app));
    }
}
