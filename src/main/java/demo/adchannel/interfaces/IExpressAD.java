/*
 * The contract each channel's express ad wrapper fulfils: JSBridge drives load, show, close and
 * destroy, while the getters report load and play state and any pending show.
 */
package demo.adchannel.interfaces;

import org.json.JSONObject;

public interface IExpressAD {
    //广告id
    String getId();

    //获取广告加载状态(0=未加载，1=加载中，2=加载完成)
    int getLoadState();

    //获取广告播放状态(0=未播放，1=正在播放)
    int getPlayState();

    //获取是否有播放请求
    boolean getWaitplay();

    //销毁广告
    void destroyAd();

    //加载广告
    void loadAd();

    //显示广告，param为顶部位置(dp)，options为游戏传入的附加数据
    void showAd(int param, JSONObject options);

    //隐藏广告
    void closeAd();
}
