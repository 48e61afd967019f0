/*
 * Each getter rereads the whole file from the app's files directory on every call, and no value is
 * cached.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * 本地配置文件（应用 files 目录下的 network_config）：第一行渠道，第二行二级域名，第三行主域名。
 * 文件不存在或缺少某行时返回空串。
 */
public class FileConfigReader {

    static final String FILE_NAME = "network_config";

    public static String getPrimaryValue() {
        return readLine(0);
    }

    public static String getSecondaryValue() {
        return readLine(1);
    }

    public static String getTertiaryValue() {
        return readLine(2);
    }

    private static String readLine(int index) {
        File file = new File(Utils.getApp().getFilesDir(), FILE_NAME);
        if (!file.isFile()) {
            return "";
        }
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            // Lines are trimmed. A file with only one line gives that line from getPrimaryValue
            // and an empty string from the other two getters. A read error is printed and also
            // gives an empty string.
            return index < lines.size() ? lines.get(index).trim() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
