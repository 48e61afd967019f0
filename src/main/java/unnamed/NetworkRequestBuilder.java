/*
 * Fluent request builder: get or post records a method code and the URL, addParam collects
 * parameters, and execute or executeWith packs the collected state into an AdRequestInfo and hands
 * it to the NetworkManager singleton. Each step returns the builder itself, so calls chain on one
 * mutable instance.
 */
package unnamed;

import android.os.Build;

import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class NetworkRequestBuilder implements ItemLookup, ItemResult {

    private String url;
    private HashMap<String, Object> params;
    private HashMap<String, String> headers;
    /**
     * 1 for get and 2 for post; it stays 0 if neither was called before executing.
     */
    private int type;

    @Override
    public  ItemResult get(String url) {
        setRequest(1, url);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return this;
    }

    @Override
    public ItemResult findByName(String url) {
        // Delegates to post, so a lookup by name is sent as a POST with the name as the URL.
        return post(url);
    }

    @Override
    public ItemResult post(String url) {
        setRequest(2, url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }
    private void setRequest(int type, String url){
        this.type = type;
        this.url = url;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public ItemResult addParam(String key, Object value) {
        // Created lazily, so params stays null when no parameter was added; a repeated key
        // overwrites the earlier value.
        if (params == null) params = new HashMap<>();
        params.put(key, value);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }


    @Override
    public <T> NetworkRequest execute(IResponse<T> response) {
        AdRequestInfo requestInfo = new AdRequestInfo(type, url, headers, params);
        NetworkRequest networkRequest = NetworkManager.getInstance().execute(requestInfo, response);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return networkRequest;
    }



    @Override
    public <T> NetworkRequest executeWith(RequestExecutor executor, IResponse<T> response) {
        AdRequestInfo requestInfo = new AdRequestInfo(type, url, headers, params);
        NetworkRequest networkRequest = NetworkManager.getInstance().execute(executor, requestInfo, response);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return networkRequest;
    }
}
