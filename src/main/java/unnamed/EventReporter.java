package unnamed;

import org.json.JSONObject;

public interface EventReporter {
    void report(String event, JSONObject params);

    void flush();
}
