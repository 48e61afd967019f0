package unnamed;

import android.text.TextUtils;

import com.obraren.tool.network.NetworkParams;

/**
 * Tells whether the install came with a channel of its own (an install link's channel) rather
 * than only the package's: the answer comes at once, on the caller's thread.
 */
public class ChannelChecker {

    public interface Listener {
        void onResult(boolean openInstall);
    }

    public static void check(Listener listener) {
        listener.onResult(!TextUtils.isEmpty(NetworkParams.getChannel()));
    }
}
