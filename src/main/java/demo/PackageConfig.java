package demo;

/**
 * Per-package settings; ParamMgr.setPkgType fills the ids and the hot-update URL.
 */
public class PackageConfig {
    /**
     * Empty until setPkgType runs; onCreate's SDK inits read these.
     */
    public static String gameId = "";
    public static String csjAppId = "";
    public static String gdtAppId = "";
    public static String hotUrl = "";
    public static boolean hotUpdate = true;
    public static String forceConfigUrl = "";
}
