/*
 * Adds bidding outcome handling to AdLoader for loaders that take part in server-to-server
 * bidding. In bidding mode, biddingECPMWin and biddingECPMLoss each flip the load-mode flags,
 * record the opposing loader, compute a settlement price in cents, and then call the subclass hook
 * reportWinStat or reportLossStat. onS2sPriceReceived stores a server-returned price as this
 * loader's ecpm before the bidding flow continues. startBiddingCountdown starts the timer before
 * calling the onCountdownStarted hook. Subclasses supply the three abstract hooks.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Loss settlement price in cents, computed by computeLossPrice from the winner's ecpm. It is
     * set only when a loss is handled in bidding mode.
     */
    protected int biddingLossPrice;
    /**
     * The loader that beat this one, as passed to biddingECPMLoss.
     */
    protected AdLoader biddingLossLoader;
    /**
     * Win settlement price in cents, computed by computeWinPrice.
     */
    protected int biddingWinPrice;
    /**
     * Holds the loader passed to biddingECPMWin, which is the one this loader outbid.
     * computeWinPrice uses its ecpm as the base of the price cap.
     */
    protected AdLoader biddingWinLoader;

    /**
     * Server-side bid details, set together by onS2sPriceReceived. They stay null until that
     * method runs.
     */
    protected Double s2sEcpmPrice;
    protected String s2sRequestId;
    protected String s2sBidId;
    protected String s2sExtra;
    protected String mS2SBIdRequestURL;

    /**
     * Set to true after a win and false after a loss in bidding mode, alongside load modes 4 and
     * 8.
     */
    @Deprecated
    protected boolean biddingWon;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener sceneAdListener, AdWorkerParams adWorkerParams, String innerSdkSourceCode) {
        super(context, source, positionConfigItem, sceneAdListener, adWorkerParams, innerSdkSourceCode);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        // Outside bidding mode only the superclass handling runs, and none of the fields below
        // change.
        if (isBiddingMode()) {
            biddingWon = false;
            // A loss adds mode 8 and removes mode 4, the reverse of biddingECPMWin, so the two
            // flags switch in opposite directions on win and loss.
            addLoadMode(8);
            removeLoadMode(4);
            biddingLossLoader = winLoader;
            // The price comes from the winner's ecpm. For example, an ecpm of 1.234 with a
            // configured difference of 0.05 gives 128 cents.
            biddingLossPrice = computeLossPrice(winLoader.getEcpmByProperty());
            String priceLog = StringTransformUtils.transformString("") + biddingLossLoader.getEcpmByProperty()
                    + StringTransformUtils.transformString("") + biddingLossPrice
                    + StringTransformUtils.transformString("");
            String sourceLog = StringTransformUtils.transformString("") + getSource().getSourceType()
                    + StringTransformUtils.transformString("") + biddingLossPrice
                    + StringTransformUtils.transformString("");
            // Runs after the loss price and the winning loader are stored, so the subclass hook
            // can read both.
            reportLossStat();
            String statLog = StringTransformUtils.transformString("") + getSource().getSourceType()
                    + StringTransformUtils.transformString("") + positionId
                    + StringTransformUtils.transformString("") + biddingLossPrice;

            // The lost bid is also recorded through loadFailStat.
            loadFailStat(StringTransformUtils.transformString(""));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader failLoader) {
        super.biddingECPMWin(failLoader);
        if (isBiddingMode()) {
            biddingWon = true;
            addLoadMode(4);
            removeLoadMode(8);
            biddingWinLoader = failLoader;
            // Computed after biddingWinLoader is set, because computeWinPrice reads it. Without
            // that field, computeWinPrice falls back to this loader's own ecpm.
            biddingWinPrice = computeWinPrice();
            String sourceLog = StringTransformUtils.transformString("") + getSource().getSourceType()
                    + StringTransformUtils.transformString("") + biddingWinPrice
                    + StringTransformUtils.transformString("");

            // The subclass hook runs once the win price and the outbid loader are stored.
            reportWinStat();

            String statLog = StringTransformUtils.transformString("") + getSource().getSourceType()
                    + StringTransformUtils.transformString("") + positionId
                    + StringTransformUtils.transformString("") + biddingWinPrice;
        }
    }

    protected abstract void reportLossStat();

    protected abstract void reportWinStat();

    /**
     * 服务端竞价成功
     *
     * @param requestId 服务端竞价请求id
     * @param adPrice 广告价格
     * @param bidId 竞价id
     * @param extra 附加信息
     */
    protected void onS2sPriceReceived(String requestId, Double adPrice, String bidId, String extra) {
        // All four server bid values are stored before the price, timeout and bidding steps below
        // run.
        this.s2sRequestId = requestId;
        this.s2sEcpmPrice = adPrice;
        this.s2sBidId = bidId;
        this.s2sExtra = extra;

        //以服务端返回的价格为准
        setCurADSourceEcpmPrice(adPrice);
        //重置超时计时器
        resetLoadAdTimeOutHandler();
        //并构起竞价的流程
        biddingS2SGetPriceSuccess();
    }

    protected void startBiddingCountdown() {
        String countdownLog = StringTransformUtils.transformString("") + getSource().getSourceType()
                + StringTransformUtils.transformString("") + positionId
                + StringTransformUtils.transformString("");
        //开始计时
        startCountTime();
        // The subclass hook runs only after the timer has started.
        onCountdownStarted();
    }

    /**
     * 倒计时启动后回调
     */
    protected abstract void onCountdownStarted();

    /**
     * 竞价商竞败，计算 loss_price
     */
    protected int computeLossPrice(double lossPrice) {
        // The configured difference that is added to the losing price before conversion.
        BigDecimal s2sBiddingDiffPriceInCent = AdConfigHelper.getInstance().getS2sBiddingDiffPrice();
        // Adds the difference, truncates toward zero at two decimals, then scales to cents. For
        // example, 1.234 + 0.05 = 1.284, which is cut to 1.28, and times 100 gives 128.
        return BigDecimal.valueOf(lossPrice).add(s2sBiddingDiffPriceInCent)
                .setScale(2, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100)).intValue();
    }

    /**
     * 竞价商竞胜，计算 win price
     */
    protected int computeWinPrice() {
        BigDecimal s2sBiddingIncentivePrice = AdConfigHelper.getInstance().getS2sBiddingIncentivePrice();
        // floor(random * 5 + 1) is an integer from 1 to 5, because Math.random is always below 1.
        double randomIntMinus1or2or3Or4Or5or6 = Math.floor(Math.random() * 5 + 1);
        // If no outbid loader is recorded, this loader's own ecpm serves as the base.
        double lossEcpmByProperty = biddingWinLoader != null ? biddingWinLoader.getEcpmByProperty() : this.getEcpmByProperty();

        // Takes the lower of two values, in cents: own ecpm minus 1 to 5 hundredths, and the base
        // plus the incentive. For example, own 2.00 with a draw of 3 gives 1.97, and base 1.50
        // plus 0.10 gives 1.60, so the result is 160.
        return BigDecimal.valueOf(Math.min(this.getEcpmByProperty() - (randomIntMinus1or2or3Or4Or5or6 * 0.01),
                lossEcpmByProperty + s2sBiddingIncentivePrice.doubleValue()))
                .multiply(BigDecimal.valueOf(100)).intValue();
    }

    @Override
    protected boolean isBiddingModeS2s() {
        // Every loader of this type reports server-to-server bidding unless a subclass overrides
        // this.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
