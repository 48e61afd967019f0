package unnamed;

import android.os.Environment;

import java.io.File;

/** Where the app keeps files that outlive its own data folder. */
public class StoragePaths {
    /** The shared storage folder, ending in a separator. */
    public static String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
}
