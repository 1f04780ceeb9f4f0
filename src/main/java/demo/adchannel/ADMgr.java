/*
 * A registry that keeps one ad wrapper per kind, channel and slot id, in four maps keyed by
 * "channel/id". Each get method looks up the key, and on a miss runs a creator that matches the
 * channel against ADChannelDef and builds the wrapper with MainActivity.Inst. A wrapper is stored
 * only when the creator returns one, so unknown channels are tried and logged again on every call.
 * The remove methods drop an entry without creating anything. The full-screen video is a single
 * CSJ instance built lazily and not keyed at all. Nothing is synchronized, so callers keep to one
 * thread, as JSBridge does.
 */
package demo.adchannel;

import android.util.Log;

import demo.MainActivity;
import demo.adchannel.csj.CSJBannerAd;
import demo.adchannel.csj.CSJExpressAd;
import demo.adchannel.csj.CSJFullScreenVideoAd;
import demo.adchannel.csj.CSJInterstitialAd;
import demo.adchannel.csj.CSJRewardVideo;
import demo.adchannel.def.ADChannelDef;
import demo.adchannel.gdt.GDTBannerAd;
import demo.adchannel.gdt.GDTExpressAd;
import demo.adchannel.gdt.GDTInterstitialAd;
import demo.adchannel.gdt.GDTRewardVideo;
import demo.adchannel.hyad.HYADExpressAd;
import demo.adchannel.hyad.HYADInterstitialAd;
import demo.adchannel.hyad.HYADRewardVideo;
import demo.adchannel.interfaces.IBannerAD;
import demo.adchannel.interfaces.IExpressAD;
import demo.adchannel.interfaces.IInterstitialAD;
import demo.adchannel.interfaces.IRewardAD;
import demo.adchannel.qm.QMExpressAd;
import demo.adchannel.topon.TOPONBannerAd;
import demo.adchannel.topon.TOPONExpressAd;
import demo.adchannel.topon.TOPONInterstitialAd;
import demo.adchannel.topon.TOPONRewardVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Keeps one ad wrapper per channel and slot id, created on first use by its channel's creator; unknown
 * channels (and ks, which has no wrappers) are logged and give null.
 */
public class ADMgr {
    private static final String TAG = "ADMgr";
    /**
     * This is a lazy singleton with no locking; the first getInst call creates it.
     */
    private static ADMgr _inst;

    /**
     * Each map holds at most one wrapper per key, and the wrapper stays until the matching remove
     * call or process end.
     */
    private final Map<String, IRewardAD> _rewardAds = new HashMap<>();
    private final Map<String, IInterstitialAD> _interstitialAds = new HashMap<>();
    private final Map<String, IBannerAD> _bannerAds = new HashMap<>();
    private final Map<String, IExpressAD> _expressAds = new HashMap<>();
    private CSJFullScreenVideoAd _fullScreenVideoAd;

    public static ADMgr getInst() {
        if (_inst == null) {
            _inst = new ADMgr();
        }
        return _inst;
    }

    public IRewardAD getRewardAD(String channel, String id) {
        // The lambda captures channel and id, and act is MainActivity.Inst at the time of the
        // call. Reward ads exist for CSJ, GDT, HYAD and TOPON, so "ks", for example, returns null.
        return get(_rewardAds, channel, id, act -> {
            if (ADChannelDef.CSJ.equals(channel)) return CSJRewardVideo.creator(act, id);
            if (ADChannelDef.GDT.equals(channel)) return GDTRewardVideo.creator(act, id);
            if (ADChannelDef.HYAD.equals(channel)) return HYADRewardVideo.creator(act, id);
            if (ADChannelDef.TOPON.equals(channel)) return TOPONRewardVideo.creator(act, id);
            return null;
        });
    }

    public IInterstitialAD getInterstitialAD(String channel, String id) {
        return get(_interstitialAds, channel, id, act -> {
            if (ADChannelDef.CSJ.equals(channel)) return CSJInterstitialAd.creator(act, id);
            if (ADChannelDef.GDT.equals(channel)) return GDTInterstitialAd.creator(act, id);
            if (ADChannelDef.HYAD.equals(channel)) return HYADInterstitialAd.creator(act, id);
            if (ADChannelDef.TOPON.equals(channel)) return TOPONInterstitialAd.creator(act, id);
            return null;
        });
    }

    /**
     * Banners have no HYAD branch, so getBannerAD("hyad", id) logs and returns null.
     */
    public IBannerAD getBannerAD(String channel, String id) {
        return get(_bannerAds, channel, id, act -> {
            if (ADChannelDef.CSJ.equals(channel)) return CSJBannerAd.creator(act, id);
            if (ADChannelDef.GDT.equals(channel)) return GDTBannerAd.creator(act, id);
            if (ADChannelDef.TOPON.equals(channel)) return TOPONBannerAd.creator(act, id);
            return null;
        });
    }

    /**
     * Express ads are the only kind with a QM branch.
     */
    public IExpressAD getExpressAD(String channel, String id) {
        return get(_expressAds, channel, id, act -> {
            if (ADChannelDef.CSJ.equals(channel)) return CSJExpressAd.creator(act, id);
            if (ADChannelDef.GDT.equals(channel)) return GDTExpressAd.creator(act, id);
            if (ADChannelDef.HYAD.equals(channel)) return HYADExpressAd.creator(act, id);
            if (ADChannelDef.QM.equals(channel)) return QMExpressAd.creator(act, id);
            if (ADChannelDef.TOPON.equals(channel)) return TOPONExpressAd.creator(act, id);
            return null;
        });
    }

    // The kept ad, or a new one from creator (null for a channel without this kind).
    private <T> T get(Map<String, T> ads, String channel, String id, Function<MainActivity, T> creator) {
        // For example, channel "csj" and id "t1_csj" use the key "csj/t1_csj".
        T ad = ads.get(key(channel, id));
        if (ad == null) {
            ad = creator.apply(MainActivity.Inst);
            // A null result is not stored, so the next request for the same key calls the creator
            // again.
            if (ad == null) {
                Log.e(TAG, "no such ad for channel: " + channel);
            } else {
                ads.put(key(channel, id), ad);
            }
        }
        return ad;
    }

    /**
     * This returns null when the key was never created or was already removed.
     */
    public IInterstitialAD removeInterstitialAD(String channel, String id) {
        return _interstitialAds.remove(key(channel, id));
    }

    public IBannerAD removeBannerAD(String channel, String id) {
        return _bannerAds.remove(key(channel, id));
    }

    public IExpressAD removeExpressAD(String channel, String id) {
        return _expressAds.remove(key(channel, id));
    }

    /**
     * One instance serves every caller, whatever id was loaded into it.
     */
    public CSJFullScreenVideoAd getFullScreenVideoAd() {
        if (_fullScreenVideoAd == null) {
            _fullScreenVideoAd = new CSJFullScreenVideoAd();
        }
        return _fullScreenVideoAd;
    }

    private static String key(String channel, String id) {
        // An empty id still gives a distinct key, for example ("gdt", "") becomes "gdt/". A null
        // channel or id turns into the text "null" through string concatenation.
        return channel + "/" + id;
    }
}
