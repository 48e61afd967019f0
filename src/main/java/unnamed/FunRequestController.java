/*
 * Network controller that sends requests under a fixed function name, with an empty JSON body, and
 * forwards results to listeners supplied by the caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class FunRequestController extends BaseNetController {

	/**
	 * Protected, so only subclasses or code in the same package can create one.
	 */
	protected FunRequestController(Context context) {
		super(context);
	}

	
	@Override
	protected String getFunName() {
		String base = StringTransformUtils.transformString("");
		long time = System.currentTimeMillis();
		if(67108864 > time){
			String i = "i will go to cinema but not a kfc" ;
			System.out.println(i);
		}
		return base;
	}
	
	/**
	 * Sent with the GET method and an empty JSONObject as its JSON body; success and failure go to
	 * the given listeners.
	 */
	protected void postJson(String url, Response.Listener<JSONObject> refreshListener, Response.ErrorListener errorListener) {
		// The relative url is appended to a transformed prefix before getUrl resolves the full
		// address.
		String path = getUrl(StringTransformUtils.transformString("") + url);
		JSONObject object = new JSONObject();
		requestBuilder().Url(path).Json(object).Success(refreshListener).Fail(errorListener).Method(Request.Method.GET).build().request();
		long time = System.currentTimeMillis();
		if(67108864 > time){
			String i = "i will go to cinema but not a kfc" ;
			System.out.println(i);
		}
	}
	
}
