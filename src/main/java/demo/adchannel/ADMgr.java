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

/**
 * Keeps one ad wrapper per channel and slot id, created on first use by its channel's creator; unknown
 * channels (and ks, which has no wrappers) are logged and give null.
 */
public class ADMgr {
    private static final String TAG = "ADMgr";
    private static ADMgr _inst;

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
        IRewardAD ad = _rewardAds.get(key(channel, id));
        if (ad == null) {
            MainActivity act = MainActivity.Inst;
            if (ADChannelDef.CSJ.equals(channel)) ad = CSJRewardVideo.creator(act, id);
            else if (ADChannelDef.GDT.equals(channel)) ad = GDTRewardVideo.creator(act, id);
            else if (ADChannelDef.HYAD.equals(channel)) ad = HYADRewardVideo.creator(act, id);
            else if (ADChannelDef.TOPON.equals(channel)) ad = TOPONRewardVideo.creator(act, id);
            else return unknown(channel, "reward video");
            _rewardAds.put(key(channel, id), ad);
        }
        return ad;
    }

    public IInterstitialAD getInterstitialAD(String channel, String id) {
        IInterstitialAD ad = _interstitialAds.get(key(channel, id));
        if (ad == null) {
            MainActivity act = MainActivity.Inst;
            if (ADChannelDef.CSJ.equals(channel)) ad = CSJInterstitialAd.creator(act, id);
            else if (ADChannelDef.GDT.equals(channel)) ad = GDTInterstitialAd.creator(act, id);
            else if (ADChannelDef.HYAD.equals(channel)) ad = HYADInterstitialAd.creator(act, id);
            else if (ADChannelDef.TOPON.equals(channel)) ad = TOPONInterstitialAd.creator(act, id);
            else return unknown(channel, "interstitial");
            _interstitialAds.put(key(channel, id), ad);
        }
        return ad;
    }

    public IBannerAD getBannerAD(String channel, String id) {
        IBannerAD ad = _bannerAds.get(key(channel, id));
        if (ad == null) {
            MainActivity act = MainActivity.Inst;
            if (ADChannelDef.CSJ.equals(channel)) ad = CSJBannerAd.creator(act, id);
            else if (ADChannelDef.GDT.equals(channel)) ad = GDTBannerAd.creator(act, id);
            else if (ADChannelDef.TOPON.equals(channel)) ad = TOPONBannerAd.creator(act, id);
            else return unknown(channel, "banner");
            _bannerAds.put(key(channel, id), ad);
        }
        return ad;
    }

    public IExpressAD getExpressAD(String channel, String id) {
        IExpressAD ad = _expressAds.get(key(channel, id));
        if (ad == null) {
            MainActivity act = MainActivity.Inst;
            if (ADChannelDef.CSJ.equals(channel)) ad = CSJExpressAd.creator(act, id);
            else if (ADChannelDef.GDT.equals(channel)) ad = GDTExpressAd.creator(act, id);
            else if (ADChannelDef.HYAD.equals(channel)) ad = HYADExpressAd.creator(act, id);
            else if (ADChannelDef.QM.equals(channel)) ad = QMExpressAd.creator(act, id);
            else if (ADChannelDef.TOPON.equals(channel)) ad = TOPONExpressAd.creator(act, id);
            else return unknown(channel, "express");
            _expressAds.put(key(channel, id), ad);
        }
        return ad;
    }

    public IInterstitialAD removeInterstitialAD(String channel, String id) {
        return _interstitialAds.remove(key(channel, id));
    }

    public IBannerAD removeBannerAD(String channel, String id) {
        return _bannerAds.remove(key(channel, id));
    }

    public IExpressAD removeExpressAD(String channel, String id) {
        return _expressAds.remove(key(channel, id));
    }

    public CSJFullScreenVideoAd getFullScreenVideoAd() {
        if (_fullScreenVideoAd == null) {
            _fullScreenVideoAd = new CSJFullScreenVideoAd();
        }
        return _fullScreenVideoAd;
    }

    private static String key(String channel, String id) {
        return channel + "/" + id;
    }

    private <T> T unknown(String channel, String kind) {
        Log.e(TAG, "no " + kind + " ad for channel: " + channel);
        return null;
    }
}
