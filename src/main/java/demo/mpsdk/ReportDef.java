/*
 * Event id strings that callers pass as the eventid query parameter of ReportUtil.reportEvent,
 * grouped by their hundreds value. The fields are static but not final, so reassigning one changes
 * what every later report sends.
 */
package demo.mpsdk;

public class ReportDef {
    /**
     * Kept as strings because ReportUtil adds them directly as query parameters.
     */
    public static String REPORT_APPLAUNCH_START = "-2001";

    public static String REPORT_APPLAUNCH_END = "-2002";

    //游戏启动，LayaSetting_initEngine
    public static String EVENT_GAMELAUNCH_START = "-2003";

    //游戏启动成功，LayaSetting_initEngine
    public static String EVENT_GAMELAUNCH_END = "-2004";

    //报MPSDK初始化完成。
    public static String REPORT_MPSDKCOMPLETE = "-2005";

    //授予权限.;
    public static String REPORT_PERMISSION = "-2006";

    //强更新
    public static String REPORT_FORCEUPDATE = "-2201";

    //开始请求登录小游戏平台
    public static String REPORT_LOGINPLATFORM_START = "-2101";

    //登录小游戏平台成功
    public static String REPORT_LOGINPLATFORM_END = "-2102";

    //登录小游戏平台失败。
    public static String REPORT_LOGINPLATFORM_ERROR = "-2103";

    //游戏下载。
    public static String REPORT_DOWNLOAD_START = "-2301";

    //游戏成功下载。
    public static String REPORT_DOWNLOAD_END = "-2302";

    //游戏资源下载失败。
    public static String REPORT_DOWNLOAD_FAIL = "-2303";
}
