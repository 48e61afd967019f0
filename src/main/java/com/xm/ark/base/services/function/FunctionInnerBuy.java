/*
 * Declares in-app purchase operations that report success through a CallBackListener and failure
 * through a CallBackErrorListener, plus the value types they carry. OrderConfig holds an item id
 * and quantity, OrderResult holds an order id, and OrderStatus holds a numeric status with a
 * description. All three value types share one equality scheme. equals, hashCode and canEqual use
 * the same fields in the same order, so equal objects hash alike.
 */
package com.xm.ark.base.services.function;

import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONArray;

/**
 * Apart from the user id accessors, each operation returns nothing and delivers its outcome only
 * through the callback pair passed in.
 */
public interface FunctionInnerBuy {
    /**
     * 查询商品
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    /**
     * 查询商品
     *
     * @param subjectType 类型
     */
    @Keep
    void queryCommodityList(@CommodityType String subjectType, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    /**
     * 查询指定订单的状态
     *
     * @param orderId 订单ID
     */
    @Keep
    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callback, CallBackErrorListener errorCallback);

    /**
     * 查询历史订单
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback);

    /**
     * 下订单
     *
     * @param config 订单配置
     */
    @Keep
    void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorCallback);

    /**
     * 设置用户id
     */
    @Keep
    void setUserId(String userId);

    /**
     * 获取用户id
     */
    String getUserId();

    /**
     * 商品类型
     */
    @Keep
    @interface CommodityType {

        /**
         * These are implicitly public static final, but a method call sets them when the class
         * initialises, so they are not compile-time constants. They cannot be used as switch case
         * labels or annotation values, and they are not inlined into callers. The CommodityType
         * annotation on subjectType documents which of these strings is expected; nothing checks
         * it at runtime.
         */
        String TYPE_COMSUMABLE = StringTransformUtils.transformString("");
        String TYPE_NO_COMSUMABLE = StringTransformUtils.transformString("");
        String TYPE_AUTO_RENEWAL = StringTransformUtils.transformString("");
        String TYPE_NO_AUTO_RENEWAL = StringTransformUtils.transformString("");
    }

    /**
     * 订单状态
     */
    @Keep
    class OrderStatus {

        @Keep
        private int status;

        @Keep
        private String desc;

        /**
         * equals calls other.canEqual(this), so a subclass that overrides canEqual to accept only
         * its own type makes equality with a plain OrderStatus false in both directions, keeping
         * equals symmetric.
         */
        protected boolean canEqual(final Object other) {
            boolean isInstance = other instanceof OrderStatus;
            if (64L * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isInstance;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof OrderStatus)) {
                return false;
            } else {
                OrderStatus other = (OrderStatus) o;
                // This check runs after the instanceof test, so a subclass on either side can
                // refuse the match.
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.getStatus() != other.getStatus()) {
                    return false;
                } else {
                    // The labelled block is left by break only when both descriptions are null or
                    // equal. Falling out of it reaches return false, so any other pairing,
                    // including null against a non-null string, is a mismatch.
                    compareDesc:
                    {
                        // Fields are read through the getters, so a subclass overriding getStatus
                        // or getDesc changes what equals, hashCode and toString see.
                        Object this$desc = this.getDesc();
                        Object other$desc = other.getDesc();
                        if (this$desc == null) {
                            if (other$desc == null) {
                                break compareDesc;
                            }
                        } else if (this$desc.equals(other$desc)) {
                            break compareDesc;
                        }

                        return false;
                    }

                    return true;
                }
            }
        }

        public int getStatus() {
            int status = this.status;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(new StringBuilder("no, I am going to eat launch").toString());
            }
            return status;
        }

        public String getDesc() {
            String desc = this.desc;
            if (64L * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return desc;
        }

        public void setStatus(int status) {

            this.status = status;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(new StringBuilder("no, I am going to eat launch").toString());
            }
        }

        public void setDesc(String desc) {

            this.desc = desc;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(new StringBuilder("i am a java").toString());
            }
        }

        @Override
        public int hashCode() {
            // Starts at 1 and folds in status, then desc, each with multiplier 59, using 43 for a
            // null desc. For status 2 and a null desc: 1*59+2 = 61, then 61*59+43 = 3642.
            int result = 1;
            int result1 = result * 59 + this.getStatus();
            Object $desc = this.getDesc();
            result1 = result1 * 59 + ($desc == null ? 43 : $desc.hashCode());
            return result1;
        }

        @Override
        public String toString() {
            // Joins fixed fragments from StringTransformUtils with status and desc. StringBuilder
            // appends a null desc as the text null.
            return new StringBuilder().append(StringTransformUtils.transformString("")).append(getStatus()).append(StringTransformUtils.transformString("")).append(getDesc()).append(StringTransformUtils.transformString("")).toString();
        }
    }

    /**
     * 订单结果
     */
    @Keep
    class OrderResult {

        /**
         * The only field, and the sole input to equals and hashCode.
         */
        private String orderId;

        protected boolean canEqual(final Object other) {
            boolean isInstance = other instanceof OrderResult;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(new StringBuilder("no, I am going to eat launch").toString());
            }
            return isInstance;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof OrderResult)) {
                return false;
            } else {
                OrderResult other = (OrderResult) o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    Object this$orderId = this.getOrderId();
                    Object other$orderId = other.getOrderId();
                    // Two null ids count as equal; null against non-null, or differing strings, do
                    // not.
                    if (this$orderId == null) {
                        if (other$orderId != null) {
                            return false;
                        }
                    } else if (!this$orderId.equals(other$orderId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public String getOrderId() {
            String orderId = this.orderId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(new StringBuilder("i am a java").toString());
            }
            return orderId;
        }

        public void setOrderId(String orderId) {

            this.orderId = orderId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(new StringBuilder("no, I am going to eat launch").toString());
            }
        }

        @Override
        public int hashCode() {
            // With a null id: 1*59+43 = 102. Otherwise it is 59 plus the id's hashCode, wrapping
            // on int overflow.
            int result = 1;
            Object $orderId = this.getOrderId();
            result = result * 59 + ($orderId == null ? 43 : $orderId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder().append(StringTransformUtils.transformString("")).append(getOrderId()).append(StringTransformUtils.transformString("")).toString();
        }
    }

    /**
     * 下单参数
     */
    @Keep
    class OrderConfig {

        /**
         * Id of the item to order; equals compares it after commodityNum.
         */
        @Keep
        private String commodityID;
        /**
         * Quantity requested. Neither accessor bounds it, so zero or negative values are held as
         * given.
         */
        @Keep
        private int commodityNum;

        protected boolean canEqual(final Object other) {
            boolean isInstance = other instanceof OrderConfig;
            if (64L * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isInstance;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof OrderConfig)) {
                return false;
            } else {
                // The int comparison of commodityNum runs first, so the string comparison happens
                // only when quantities match.
                OrderConfig other = (OrderConfig) o;
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.getCommodityNum() != other.getCommodityNum()) {
                    return false;
                } else {
                    Object this$commodityID = this.getCommodityID();
                    Object other$commodityID = other.getCommodityID();
                    // As in the other types, two null ids are equal and null never equals a
                    // non-null id.
                    if (this$commodityID == null) {
                        if (other$commodityID != null) {
                            return false;
                        }
                    } else if (!this$commodityID.equals(other$commodityID)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public String getCommodityID() {
            String commodityID = this.commodityID;
            if (64L * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return commodityID;
        }

        public int getCommodityNum() {
            int commodityNum = this.commodityNum;
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(new StringBuilder("code to eat roast chicken").toString());
                }
            }
            return commodityNum;
        }

        public void setCommodityID(String commodityID) {

            this.commodityID = commodityID;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setCommodityNum(int commodityNum) {

            this.commodityNum = commodityNum;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(new StringBuilder("i am a java").toString());
            }
        }

        @Override
        public int hashCode() {
            // For commodityNum 3 and a null commodityID: 1*59+3 = 62, then 62*59+43 = 3701. A
            // non-null id adds its hashCode instead of 43, wrapping on overflow.
            int result = 1;
            result = result * 59 + this.getCommodityNum();
            Object $commodityID = this.getCommodityID();
            result = result * 59 + ($commodityID == null ? 43 : $commodityID.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // The text lists commodityID, then commodityNum, each between fixed fragments; a null
            // id shows as null.
            return new StringBuilder().append(StringTransformUtils.transformString("")).append(getCommodityID()).append(StringTransformUtils.transformString("")).append(getCommodityNum()).append(StringTransformUtils.transformString("")).toString();
        }
    }
}
