package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.xm.ark.adcore.core.AdWorkerTest.activity;
import static com.xm.ark.adcore.core.AdWorkerTest.await;
import static com.xm.ark.adcore.core.AdWorkerTest.config;
import static com.xm.ark.adcore.core.AdWorkerTest.item;
import static com.xm.ark.adcore.core.AdWorkerTest.listener;
import static com.xm.ark.adcore.core.AdWorkerTest.startTheSdk;

import android.app.Activity;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerTest;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AdConfigCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A position with a bidder and a waterfall, through AdWorker (set up as in {@link AdWorkerTest}). The
 * bidder asks its SDK for a bid token and the ad server for a price; that server's host is a hidden
 * string, so the request fails and the bidder drops out, while the waterfall tier loads its ad. The tiers
 * then tell each other by events whose names are hidden strings (both read ""), so the bidding tier never
 * binds to the waterfall tier: the position's result and the win/loss reports stop there. A bidder of its
 * own (no source, no config) serves the cases that need just a loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xm.ark.encode")
public class BiddingTest {

    @Before
    public void setUp() {
        startTheSdk();
    }

    @Test
    public void aBidderWithoutAPriceDropsOutAndTheWaterfallLoads() throws Exception {
        PositionConfigBean config = config(18, item("", "700009", 1, 1));
        config.setBidConfigs(new ArrayList<>(List.of(item("", "700010", 1, 1))));
        AdConfigCache.cachePositionConfig("pos-bid", config);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-bid"), null, listener());
        worker.refreshAd();
        await(() -> worker.getLoaderChain() != null);

        AbstractStratifyAdLoader bidding = (AbstractStratifyAdLoader) worker.getLoaderChain();
        await(() -> bidding.isEmpty() && bidding.getStratifyController().getCurrentLoader() != null);
        // the bidder dropped out of its tier; the waterfall tier holds its loaded ad
        assertTrue(bidding.isEmpty());
        assertEquals("700009", bidding.getStratifyController().getCurrentLoader().getPositionId());
    }

    private static BiddingAdLoader bidder() {
        return new BiddingAdLoader(null, null, null, null, null, null) {
            protected void doShow(Activity activity) { }
            protected void reportLossStat() { }
            protected void reportWinStat() { }
            protected void onCountdownStarted() { }
        };
    }

    /** A bidder of the position's bidding list whose bid server gave it a price. */
    private static BiddingAdLoader s2sBidder(PositionConfigBean config, double price) {
        BiddingAdLoader bidder = new BiddingAdLoader(null, new FallbackAdSource(""), null, null, null, null) {
            protected void doShow(Activity activity) { }
            protected void reportLossStat() { }
            protected void reportWinStat() { }
            protected void onCountdownStarted() { }
        };
        bidder.setLimitConfig(config);
        bidder.biddingS2SGetPriceSuccess();
        bidder.setCurADSourceEcpmPrice(price);
        bidder.markParentHasProcess();
        return bidder;
    }

    @Test
    public void theWinnerIsToldTheHighestOtherBid() {
        AdRequestConfig request = new AdRequestConfig();
        request.setWorker(new AdWorker(activity, new SceneAdRequest("pos-bids"), null, listener()));
        EcpmWaterfallLoader tier = new EcpmWaterfallLoader(request);
        PositionConfigBean config = config(18);
        config.getBidConfigs().add(null);
        BiddingAdLoader winner = s2sBidder(config, 10);
        BiddingAdLoader low = s2sBidder(config, 2);
        BiddingAdLoader high = s2sBidder(config, 5);
        tier.appendLoader(winner);
        tier.appendLoader(low);
        tier.appendLoader(high);
        // the first tier, with no controller above it
        tier.isControllerBound = true;
        tier.isFirstLevel = true;
        tier.scheduleSelect();
        assertSame(high, winner.biddingWinLoader);
    }

    @Test
    public void aLosingBidReportsTheWinnersPriceWithItsCents() {
        assertEquals(1234, bidder().computeLossPrice(12.34));
    }

    @Test
    public void aLoadIsCountedForALoaderWithoutASource() {
        int before = AdShowCounter.getInstance().getPositionCount(0);
        AdShowCounter.getInstance().recordLoad(bidder());
        assertEquals(before + 1, AdShowCounter.getInstance().getPositionCount(0));
    }

    @Test
    public void aRemovedHeadLeavesNoLinkToItInTheChain() {
        AdRequestConfig request = new AdRequestConfig();
        request.setWorker(new AdWorker(activity, new SceneAdRequest("pos-chain"), null, listener()));
        SingleLoaderStratifyGroup group = new SingleLoaderStratifyGroup(request);
        AdLoader first = bidder();
        AdLoader second = bidder();
        group.appendLoader(first);
        group.appendLoader(second);
        group.removeLoader(first, false);
        assertNull(second.getPreLoader());
        group.removeLoader(second, false);
        assertNull(group.lastLoader);
    }

    @Test
    public void aLoaderTakenIntoAnotherGroupLeavesItsOldChain() {
        AdRequestConfig request = new AdRequestConfig();
        request.setWorker(new AdWorker(activity, new SceneAdRequest("pos-chain"), null, listener()));
        SingleLoaderStratifyGroup old = new SingleLoaderStratifyGroup(request);
        SingleLoaderStratifyGroup group = new SingleLoaderStratifyGroup(request);
        AdLoader first = bidder();
        AdLoader cached = bidder();
        old.appendLoader(first);
        old.appendLoader(cached);
        group.setFirstLoader(cached);
        assertSame(group, cached.getParentAdLoaderStratifyGroup());
        assertNull(first.getNextLoader());
        assertSame(first, old.lastLoader);
    }
}
