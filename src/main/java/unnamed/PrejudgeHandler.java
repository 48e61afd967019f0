package unnamed;

import java.util.List;

/**
 * The host's own attribution: it is handed the device-activation answer and tells whether this
 * is a first open (with its channels or scene) or not.
 */
public interface PrejudgeHandler {
    void reportPrejudge(Object deviceActivateBean, PrejudgeResultCallback callback);

    interface PrejudgeResultCallback {
        void onFirstOpenInfo(List<String> channels);

        void onFirstOpenSuccess(String sceneId);

        void onFirstOpenFail();
    }
}
