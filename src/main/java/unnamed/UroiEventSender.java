/*
 * Tracks a UroiEvent via the ad service, named by its operate constant, with its JSON params.
 */
package unnamed;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/** 把 UROI 广告事件交给埋点 */
public final class UroiEventSender {

    public static void send(UroiEvent event) {
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(event.operate.name(), event.toJson());
    }
}
