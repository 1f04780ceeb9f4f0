/*
 * Self-served express ad view: it shows a banner image taken from JSON ad data and, when tapped,
 * either launches the advertised app or downloads it. loadAD and render report to the listener
 * synchronously. loadAD calls onNoAD or onADLoaded inside the call, and render calls
 * onRenderSuccess and then onADExposure. Downloads are reported through ReportUtil events tagged
 * "express".
 */
package demo.adchannel.qm.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.qm.dtsf.R;

import demo.adchannel.qm.interfaces.QMNativeExpressADListener;
import demo.bean.OutGameBean;
import demo.mpsdk.ReportDef;
import demo.mpsdk.ReportUtil;
import demo.utils.DownloadMgr;

import org.json.JSONObject;

public class QMExpressADView extends ConstraintLayout {
    private QMNativeExpressADListener listener;
    private String adid;
    private Context mContext;
    private ImageView ivAd;
    private OutGameBean mGameData;
    private ConstraintLayout clAd;
    /**
     * Updated by the download progress callback and used to keep a second tap from starting
     * another download.
     */
    private boolean isDownloading = false;

    public QMExpressADView(Context context, String id, QMNativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        adid = id;
        mContext = context;
        initView(context);

    }

    /**
     * A null extra means there is no ad. Otherwise the data is parsed and the image request is
     * started before onADLoaded, so the listener can render right away.
     */
    public void loadAD(JSONObject extra) {
        if (extra == null) {
            listener.onNoAD();
        } else {
            _setAdData(extra);
            listener.onADLoaded();
        }
    }

    public void _setAdData(JSONObject extra) {
        String jsonStr = extra.toString();
        Gson gson = new Gson();
        // Gson maps the JSON fields onto OutGameBean; any field missing from the JSON keeps the
        // bean's default value.
        mGameData = gson.fromJson(jsonStr, OutGameBean.class);
        // Glide fetches the banner URL asynchronously, caching on disk, so onADLoaded can fire
        // before the image appears.
        Glide.with(mContext).load(mGameData.getBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAd);
    }

    /**
     * Does no drawing of its own. It reports success and exposure one after the other within the
     * same call.
     */
    public void render() {
        listener.onRenderSuccess();
        listener.onADExposure();
    }


    private void initView(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_my_ad, this, true);
        ivAd = findViewById(R.id.iv_ad);
        clAd = findViewById(R.id.cl_ad);
        clAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before any ad data has been set are ignored.
                if (mGameData == null) {
                    return;
                }
                //检查应用是否安装
                PackageInfo packageInfo = null;
                try {
                    //getPackageInfo是PackageManager的方法；第二个参数代表额外的信息
                    packageInfo = mContext.getPackageManager().getPackageInfo(mGameData.getAppid(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (packageInfo == null) {
                    //说明包名对应的应用没有安装
                    if (isDownloading) {
                        Toast.makeText(mContext, "正在下载中哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "开始下载~", Toast.LENGTH_SHORT).show();
                        // The click goes to the listener only when a download actually starts, not
                        // on taps made while downloading or on taps that launch an installed app.
                        listener.onADClicked();
                        ReportUtil.reportEvent(ReportDef.REPORT_DOWNLOAD_START, "express", mGameData.getAppid());
                        DownloadMgr.getInstance().downloadByHttps(mContext, mGameData.getDownload_url().trim(), mGameData.getAppid(), mGameData.getTitle(), new DownloadMgr.OnProgressListener() {
                            @Override
                            public void onProgress(float progress) {
                                // Any progress value other than exactly 1.0 marks a download in
                                // progress; 1.0 counts as finished, reports the end event and
                                // allows a new download.
                                if (progress != 1.0f) {
                                    isDownloading = true;
                                } else {
                                    ReportUtil.reportEvent(ReportDef.REPORT_DOWNLOAD_END, "express", mGameData.getAppid());
                                    isDownloading = false;
                                }
                            }

                            @Override
                            public void onFail() {
                                isDownloading = false;
                                ReportUtil.reportEvent(ReportDef.REPORT_DOWNLOAD_FAIL, "express", mGameData.getAppid());
                            }
                        });
                    }
                    return;
                }
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity; in that case the tap does nothing.
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mGameData.getAppid());
                if (intent != null) {
                    //启动应用
                    mContext.startActivity(intent);
                }

            }
        });
    }

}
