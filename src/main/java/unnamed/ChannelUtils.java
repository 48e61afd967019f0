/*
 * The channel always comes from ChannelReader.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.utils.ChannelReader;

/**
 * 应用的渠道号，读法见 ChannelReader
 */
public class ChannelUtils {

    /**
     * Returns ChannelReader's answer for the context unchanged.
     */
    public static String readChannel(Context context) {
        return ChannelReader.getChannel(context);
    }
}
