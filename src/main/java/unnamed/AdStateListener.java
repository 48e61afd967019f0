package unnamed;

public interface AdStateListener {

    /**
     * 成功回调
     * @param result 广告数据
     */
    void onSuccess(AdResult result);


    /**
     * 失败回调
     * @param result 广告数据
     */
    void onError(AdResult result);

}
