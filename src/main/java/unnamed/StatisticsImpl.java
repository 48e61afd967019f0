/*
 * Event interceptor that answers true for an event type that must not be uploaded, by looking the
 * type up in a list.
 */
package unnamed;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.support.EventInterceptor;

import java.util.List;

import org.json.JSONObject;

/** 过滤不上报的事件：给定的列表，或没有给定时全局配置里的列表 */
final class StatisticsImpl implements EventInterceptor {

    private final List<String> filterEvents;

    StatisticsImpl(List<String> filterEvents) {
        this.filterEvents = filterEvents;
    }

    @Override
    public boolean intercept(String type, JSONObject jsonObject) {
        // A list given at construction wins; with null, the global list is fetched again on each
        // call.
        List<String> filter = filterEvents != null ? filterEvents
                : ModuleService.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // A null list intercepts nothing.
        return filter != null && filter.contains(type);
    }
}
