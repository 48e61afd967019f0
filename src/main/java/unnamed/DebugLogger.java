/*
 * Logging entry points with empty bodies, so every call has no effect, including the tagged
 * overload that joins tag and content.
 */
package unnamed;

public final class DebugLogger {

    public static void init(){

    }

    
    public  static void logValue(String name,Object value){

    }

    
    public static void logDetail(String imei,Object channel,Object activity,Object model){

    }

    
    public static void log(String content){

    }

    // logs under a tag
    public static void log(String tag, String content) {
        log(tag + ": " + content);
    }
}
