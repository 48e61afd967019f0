/*
 * A one-method sink for a JSON body; QueuedEventReporter hands it to EventQueue.
 */
package unnamed;

import org.json.JSONObject;

/** 把一批缓存的打点发给服务器 */
public interface ReportConfig {

    void postJson(JSONObject postJson);
}
