/*
 * A chainable request builder: post and addParam return the builder so calls can be chained before
 * execute starts the request. The default put, request and execute overloads only forward to
 * addParam, execute and executeWith.
 */
package unnamed;

import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

/**
 * 链式网络请求：设置地址和参数后执行，结果交给 IResponse
 */
public interface ItemResult {

    ItemResult post(String url);

    ItemResult addParam(String key, Object value);

    <T> NetworkRequest execute(IResponse<T> response);

    <T> NetworkRequest executeWith(RequestExecutor executor, IResponse<T> response);

    default ItemResult put(String key, Object value) {
        return addParam(key, value);
    }

    default <T> NetworkRequest request(IResponse<T> response) {
        return execute(response);
    }

    default <T> NetworkRequest execute(RequestExecutor executor, IResponse<T> response) {
        return executeWith(executor, response);
    }
}
