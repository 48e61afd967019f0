/*
 * Classifies an ad loader into one of the standard AdSourceType categories, using a two-level
 * lookup table built once in the static initializer. The outer map is keyed by a source-type
 * string from StringTransformUtils.transformString. Each inner map turns that source's numeric
 * ad-type code into a category. resolveSourceType reads the loader's AdSource and ad-type code and
 * walks both levels. It falls back to OTHER when the source is missing, is an EmptyAdSource, has
 * no inner map, or has no entry for the code. The table is static and shared by every caller, and
 * nothing in this class writes to it after class initialization.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 内部 sdk ad 源生成对应的标准 ad 源
 */
public class AdSourceTypeMapper {

    /**
     * The outer key is the source-type string and the inner key is the ad-type code. HashMap.put
     * replaces an existing value, so if two registrations below produce equal keys, only the later
     * inner map stays reachable.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {
        // Each block creates a fresh inner map, registers it, then fills it. Registering before
        // filling works because the outer map holds the reference, so the later puts are seen
        // through it.
        Map<Integer, AdSourceType> adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        // Several codes may share one category. Here 3, 5 and 7 all resolve to FEED, and 9 and 11
        // both resolve to INTERACTION.
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.FEED);
        adTypeMap.put(6, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(7, AdSourceType.FEED);
        adTypeMap.put(8, AdSourceType.SPLASH);
        adTypeMap.put(9, AdSourceType.INTERACTION);
        adTypeMap.put(10, AdSourceType.BANNER);
        adTypeMap.put(11, AdSourceType.INTERACTION);
        adTypeMap.put(12, AdSourceType.FULL_VIDEO);

        // Reassigning the local variable starts the next source's table. The map registered above
        // keeps its entries, because only the variable changes, not the object.
        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        // Codes are only meaningful within their own source. Code 1 here means INTERACTION, while
        // in the fourth table it means REWARD_VIDEO.
        adTypeMap.put(1, AdSourceType.INTERACTION);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.FULL_VIDEO);
        adTypeMap.put(6, AdSourceType.INTERACTION);
        adTypeMap.put(7, AdSourceType.SPLASH);
        adTypeMap.put(8, AdSourceType.FEED);
        adTypeMap.put(12, AdSourceType.INTERACTION);
        adTypeMap.put(15, AdSourceType.INTERACTION);
        adTypeMap.put(16, AdSourceType.FEED);
        adTypeMap.put(17, AdSourceType.FEED);
        adTypeMap.put(20, AdSourceType.BANNER);
        adTypeMap.put(21, AdSourceType.BANNER);
        adTypeMap.put(23, AdSourceType.BANNER);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(2, AdSourceType.SPLASH);
        adTypeMap.put(3, AdSourceType.FEED);
        // Insertion order has no effect on lookup, so putting 9 before 4 changes nothing.
        adTypeMap.put(9, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.FEED);
        adTypeMap.put(6, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(7, AdSourceType.BANNER);
        adTypeMap.put(8, AdSourceType.INTERACTION);
        adTypeMap.put(10, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.FEED);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.BANNER);
        adTypeMap.put(5, AdSourceType.FULL_VIDEO);
        adTypeMap.put(6, AdSourceType.SPLASH);
        adTypeMap.put(7, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        // This is a one-entry table: ad-type code 1 resolves to FEED, and every other code for
        // this source falls through to OTHER.
        adTypeMap.put(1, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.BANNER);
        adTypeMap.put(2, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        // Code 2 maps explicitly to OTHER. That is the same result resolveSourceType returns for
        // an unlisted code, so removing this entry would not change the answer.
        adTypeMap.put(2, AdSourceType.OTHER);
        adTypeMap.put(3, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.OTHER);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(5, AdSourceType.OTHER);
        // Codes 1 and 6 both give REWARD_VIDEO, and codes 2 and 5 both give OTHER.
        adTypeMap.put(6, AdSourceType.REWARD_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.FEED);
        adTypeMap.put(2, AdSourceType.INTERACTION);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.SPLASH);
        adTypeMap.put(5, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(6, AdSourceType.FULL_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.FEED);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(5, AdSourceType.FEED);
        adTypeMap.put(7, AdSourceType.BANNER);
        // Putting 7 before 6 has no effect on lookup.
        adTypeMap.put(6, AdSourceType.SPLASH);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.FULL_VIDEO);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.FEED);
        adTypeMap.put(6, AdSourceType.OTHER);
        adTypeMap.put(7, AdSourceType.SPLASH);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(2, AdSourceType.INTERACTION);
        adTypeMap.put(3, AdSourceType.FEED);
        adTypeMap.put(4, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.BANNER);
        adTypeMap.put(2, AdSourceType.SPLASH);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.FEED);
        adTypeMap.put(5, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(6, AdSourceType.FULL_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(3, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(3, AdSourceType.FULL_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.FEED);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(3, AdSourceType.INTERACTION);
        adTypeMap.put(4, AdSourceType.SPLASH);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(3, AdSourceType.FULL_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(5, AdSourceType.BANNER);
        adTypeMap.put(6, AdSourceType.FEED);
        adTypeMap.put(7, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.REWARD_VIDEO);
        // Keys need not be contiguous. For this source only 1, 6 and 8 are listed, so codes 2
        // through 5 and 7 resolve to OTHER.
        adTypeMap.put(8, AdSourceType.FEED);
        adTypeMap.put(6, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(5, AdSourceType.BANNER);
        adTypeMap.put(8, AdSourceType.FEED);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(1, AdSourceType.SPLASH);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(8, AdSourceType.FEED);
        adTypeMap.put(9, AdSourceType.FEED);
        adTypeMap.put(12, AdSourceType.INTERACTION);

        adTypeMap = new HashMap<>();
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
        adTypeMap.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMap.put(4, AdSourceType.INTERACTION);
        adTypeMap.put(1, AdSourceType.SPLASH);

        adTypeMap = new HashMap<>();
        // This last table is registered with no entries, so any loader whose source type matches
        // its key resolves to OTHER for every ad-type code.
        sourceTypeMap.put(StringTransformUtils.transformString(""), adTypeMap);
    }

    /**
     * 根据不同平台处理不同平台的 AD 源类型，未匹配时返回 OTHER
     */
    public static AdSourceType resolveSourceType(AdLoader innerAdLoader) {

        // Starts as null so that a single check afterwards can apply the OTHER fallback for every
        // kind of miss.
        AdSourceType adSourceType = null;

        AdSource source = innerAdLoader.getSource();
        // A null source and an EmptyAdSource both skip the lookup entirely, so getSourceType is
        // never called on them.
        if (source != null && !(source instanceof EmptyAdSource)) {
            // The loader's source is fetched again here and its type string selects the inner
            // table. A source type absent from the outer map yields null.
            Map<Integer, AdSourceType> adSourceMap = sourceTypeMap.get(innerAdLoader.getSource().getSourceType());
            if (adSourceMap != null) {
                // The loader's ad type is the inner key. For example, a source whose table is the
                // first one above gives SPLASH for an ad type of 8, while an ad type of 4 gives
                // null and later becomes OTHER.
                adSourceType = adSourceMap.get(innerAdLoader.getAdType());
            }
        }
        // Guarantees a non-null result: a missing source, a missing table and a missing code all
        // end here as OTHER.
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adSourceType;
    }
}
