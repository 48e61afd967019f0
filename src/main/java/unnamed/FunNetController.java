/*
 * Supplies the function name that the BaseNetController base class uses for this controller, taken
 * from a transformed constant string. It also declares a request overload whose body does not use
 * any of its arguments.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class FunNetController extends BaseNetController {

    private final String unitTag = StringTransformUtils.transformString("");

    /**
     * The constructor is protected, so it can only be created by subclasses or by classes in the
     * same package.
     */
    protected FunNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // A new name string is computed on every call, not cached in a field.
        String funName = StringTransformUtils.transformString("");
        
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }
    
    protected void request(int method, String url, String tag, String influxTag, String body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        for (int i = 0; i < 10; i++) {
            
        }
    }

}
