/*
 * Holds one eagerly created instance whose getPkgType always returns 7, since nothing changes
 * pkgType; setPkgType writes fixed strings into static PackageConfig fields, so readers see them
 * only after that call.
 */
package demo.utils;

import demo.PackageConfig;

public class ParamMgr {

    private static ParamMgr instance = new ParamMgr();

    private int pkgType = 7;

    private ParamMgr() {}

    public static ParamMgr getInstance(){
        return instance;
    }

    public int getPkgType() {
        return pkgType;
    }

    // The package configuration is fixed; the requested type is not used.
    public void setPkgType(int type) {
        PackageConfig.gameId = "YOUR_GAME_ID";
        PackageConfig.csjAppId = "YOUR_CSJ_APP_ID";
        PackageConfig.hotUrl = "https://cdn.example/androidcache/newPkg/index.js";
        PackageConfig.gdtAppId = "YOUR_GDT_APP_ID";
    }
}
