/*
 * Holds string constants, one short lowercase key for each ad channel the program can select.
 */
package demo.adchannel.def;

public class ADChannelDef {
    public static String TOPON = "topon"; // TopOn聚合
    public static String GDT = "gdt"; //腾讯广点通
    public static String CSJ = "csj"; //穿山甲
    public static String KS = "ks"; //快手
    public static String HYAD = "hyad";
    public static String QM  ="qm";
};
