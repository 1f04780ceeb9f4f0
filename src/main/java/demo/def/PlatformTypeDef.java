/*
 * String keys for the login and share platforms; ShareSDKMgr.loginPlatform matches the wx and qq
 * keys.
 */
package demo.def;

public class PlatformTypeDef {
	public static String PF_MPSDK = "mpsdk";
	public static String PF_WX = "wx";
	public static String PF_QQ = "qq";
	public static String PF_QQKJ = "qqkj";
	public static String PF_PYQ = "pyq";
	public static String PF_XYX = "xyx";
}
