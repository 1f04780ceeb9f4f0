/*
 * Creates the Laya game engine, places its view in MainActivity and forwards pause, resume and
 * destroy to it once the game is marked ready. initEngine wires a runtime proxy into the engine,
 * picks the game source, initialises it and attaches its view to game_container, with launch
 * reports sent before and after. setGameReady(true) must follow initEngine, because the lifecycle
 * methods then use mPlugin.
 */
package demo.sys.setting;

import android.view.View;
import android.widget.FrameLayout;

import com.qm.dtsf.R;

import demo.MainActivity;
import demo.PackageConfig;
import demo.mpsdk.ReportDef;
import demo.mpsdk.ReportUtil;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;

public class LayaSetting {
    private static final String TAG = "LayaSetting";

    private IPlugin mPlugin = null;

    private IPluginRuntimeProxy mProxy = null;

    private FrameLayout gameContainer;
    private Boolean _gameReady;

    /**
     * Must run before any lifecycle call: _gameReady is a boxed Boolean, and comparing null with
     * true would throw.
     */
    public void Init() {
        _gameReady = false;
    }

    public void setGameReady(boolean ready) { _gameReady = ready; }

    public void initEngine() {
        ReportUtil.reportEvent(ReportDef.EVENT_GAMELAUNCH_START);
        //创建Runtime 代理
        mProxy = new RuntimeProxy(MainActivity.Inst);

        //创建Engine对象
        mPlugin = new GameEngine(MainActivity.Inst);

        //设置Engine Runtime代理对象
        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        //设置游戏包地址
        if (PackageConfig.hotUpdate == true) {
            mPlugin.game_plugin_set_option("localize", "false");
            mPlugin.game_plugin_set_option("gameUrl", PackageConfig.hotUrl);
        } else {
            mPlugin.game_plugin_set_option("localize", "true");
            mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        }

        //初始化引擎
        mPlugin.game_plugin_init(3);

        //获取游戏界面View
        View myView = mPlugin.game_plugin_get_view();

        MainActivity.Inst.setContentView(R.layout.activity_main);
        gameContainer = MainActivity.Inst.findViewById(R.id.game_container);

        gameContainer.addView(myView);
        // Sent right after the view is attached, without waiting on the engine.
        ReportUtil.reportEvent(ReportDef.EVENT_GAMELAUNCH_END);
    }

    public void onPause() {
        if (_gameReady == true) {
            mPlugin.game_plugin_onPause();
            // The engine pauses first and the game's script is notified after; onResume keeps the
            // same order.
            ConchJNI.RunJS("hw_jsbridge_onpause()");
        }
    }

    public void onDestroy() {
        if (_gameReady == true) {
            mPlugin.game_plugin_onDestory();
        }
    }

    public void onResume() {
        if (_gameReady == true) {
            mPlugin.game_plugin_onResume();
            ConchJNI.RunJS("hw_jsbridge_onresume()");
        }
    }
}
