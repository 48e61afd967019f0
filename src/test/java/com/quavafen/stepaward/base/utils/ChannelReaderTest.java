/*
 * Checks that the channel is read from the APK's zip comment and then kept, so a later read still
 * succeeds after the file is gone. It also checks that saving one key in the key-value file leaves
 * the line of another key that contains its text.
 */
package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theChannelComesFromTheApkAndIsKept() throws Exception {
        File apk = folder.newFile("app.apk");
        // At least one entry is written because ZipOutputStream refuses to close an archive with
        // none; the channel itself goes in the archive comment.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            zip.setComment("huawei_03");
        }
        Application app = RuntimeEnvironment.getApplication();
        // The application's sourceDir now points at the temporary archive, which is the APK the
        // reader is expected to open.
        app.getApplicationInfo().sourceDir = apk.getPath();
        // the start has read and kept the test runner's channel: forget it
        for (String kept : new String[] {"channel", "apkChannelEntry"}) {
            // Both static fields are cleared by reflection; otherwise the value kept from the
            // runner's start would be returned and the temporary APK never read.
            java.lang.reflect.Field field = ChannelReader.class.getDeclaredField(kept);
            field.setAccessible(true);
            field.set(null, null);
        }

        assertEquals("huawei_03", ChannelReader.getChannel(app));

        // With the file deleted, the second read can only come from the kept value.
        apk.delete();
        assertEquals("huawei_03", ChannelReader.getChannel(app));
    }

    /** The app's key-value file: saving a key keeps the entries of other keys that hold its text. */
    @Test
    public void savingAKeyKeepsTheKeysThatHoldItsText() throws Exception {
        // The key install_channel contains the text channel, so saving channel second tests that
        // its line is left alone: two lines must remain, install_channel first.
        KeyValueFile.saveValue("install_channel", "kv.txt", "huawei_03");
        KeyValueFile.saveValue("channel", "kv.txt", "oppo_01");
        List<String> lines = Files.readAllLines(new File(StoragePaths.dataDir + "kv.txt").toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.toString(), lines.get(0).startsWith("install_channel"));
    }
}
