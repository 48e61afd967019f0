package unnamed;

/**
 * 已发出的网络请求，由请求执行器返回
 */
public interface NetworkRequest {
}
