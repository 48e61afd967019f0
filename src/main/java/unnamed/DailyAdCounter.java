/*
 * Keeps a persistent counter in MMKV and exposes it through the AdLoadCallback query call. The
 * count is read from the store when the instance is created. Each query increments it under a
 * write lock, hands the new value to the callback as a string and then saves it. If the user
 * service reports an attribution time more than one day old, query returns without counting or
 * calling back. load ignores its arguments.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DailyAdCounter implements AdLoadCallback {

    private static final String countKey = StringTransformUtils.transformString("");
    private static final String prefsKey = StringTransformUtils.transformString("");
    private static final String idKey = StringTransformUtils.transformString("");
    /**
     * The write lock covers the increment, the callback and the save, so concurrent query calls
     * each get a distinct value.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringTransformUtils.transformString(""));
    /**
     * Seeded once from the store at construction, with 0 when nothing is stored.
     */
    private int count = store.getInt(StringTransformUtils.transformString(""), 0);

    @Override
    public int getLoaderType() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 10030;
    }

    @Override
    public void load(AdLoader adSource, ResultCallback callback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void query(ResultCallback callback) {
        // 检查用户归因时间
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // 24*60*60*1000 is 86,400,000 ms (one day). An attribution time of 0 makes the
            // difference the whole current epoch time, so query returns early; without a user
            // service, counting goes ahead.
            if (System.currentTimeMillis() - attributionTime > 24 * 60 * 60 * 1000) {
                String msg = StringTransformUtils.transformString("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }

        lock.writeLock().lock();
        try {
            count++;
            String result = StringTransformUtils.transformString("") + count;
            // A stored 4 reaches the callback as "5". The callback runs while the lock is held,
            // and the save happens only after it returns, so an exception from it skips the save
            // while finally still unlocks.
            callback.onResult(String.valueOf(count));
            store.encode(idKey, count);
        } finally {
            lock.writeLock().unlock();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
