package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.wifi.web.component.SceneSdkWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's command reaches ActionRouter through the SDK bridge's appAction. Every command name
 * ActionRouter knows is a hidden string (empty here), and an empty command is dropped at once, so
 * no command is routed in this build: a page's command opens no screen and posts no event.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    @Test
    public void aPageCommandReachesTheRouterWhichKnowsNoNameOfIt() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFakeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ObservableWebView web = (ObservableWebView) ((SceneSdkWebView) host.findViewById(R.id.sign_fuli_webview)).getWebView();
        assertTrue(web.checkMethod("appAction"));
        EventBus.getDefault().register(this);
        try {
            assertEquals(0, new JSONObject(web.call("appAction", "{\"data\":{\"\":\"openWebView\"}}")).getInt("code"));
            assertEquals(0, new JSONObject(web.call("appAction", "{\"data\":{}}")).getInt("code"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(posted.isEmpty());
    }
}
