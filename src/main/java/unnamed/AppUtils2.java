/*
 * Decides whether the running process is the app's main process by fetching the current
 * Application through reflection and asking the AppConfiguration singleton. It also resolves a
 * process name through that same singleton.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppUtils2 {

    /**
     * Resolved on the first isMainProcess call and reused on later calls.
     */
    private static Method currentApplicationMethod = null;

    public static final boolean isMainProcess() {
        Context application = null;
        try {
            if (currentApplicationMethod == null) {
                // the application is fetched from ActivityThread through reflection
                currentApplicationMethod = Class
                        .forName("android.app.ActivityThread")
                        .getMethod("currentApplication");
                currentApplicationMethod.setAccessible(true);
            }
            application = (Context) currentApplicationMethod.invoke(null);
        } catch (Exception e) {
            String err = "ActivityThread:currentApplication --> " + e.toString();
            
        }
        // Any reflection failure or null application ends up here, so the answer defaults to false
        // instead of throwing.
        if (application == null) {
            
            return false;
        }
        return AppConfiguration.getInstance().isMainProcess(application, false);
    }

    public static String getProcessName(Context context) {
        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        return appConfiguration.getProcessName(context.getApplicationContext(), appConfiguration.mainProcessName);
    }
}
