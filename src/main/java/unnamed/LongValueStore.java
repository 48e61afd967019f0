/*
 * Exposes one long value read from MMKV once, when the singleton is built, and defaults to 0 when
 * the key is absent. The holder class defers construction until the first getInstance call.
 * cachedValue is set only in the constructor, so later changes in MMKV are not seen.
 */
package unnamed;

import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.concurrent.atomic.AtomicLong;

public final class LongValueStore {
    private final static String tag = StringTransformUtils.transformString("");

    private final AtomicLong cachedValue = new AtomicLong(0);


    /**
     * 惰性初始化静态内部类 Singleton
     */
    private static class InstanceHolder {
        private final static LongValueStore INSTANCE = new LongValueStore();
    }

    public static LongValueStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取缓存的值。
     *
     * @return
     */
    public long getValue() {
        StringTransformUtils.transformString("");
        String message = StringTransformUtils.transformString("") + cachedValue;
        return cachedValue.get();
    }


    /**
     * 私有构造方法，读取缓存中存储的数据，如果没有就是默认的0。
     */
    private LongValueStore() {
        cachedValue.set(MmkvHelper.getMmkv(StringTransformUtils.transformString(""))
                .decodeLong(StringTransformUtils.transformString(""), 0L));
    }
}
