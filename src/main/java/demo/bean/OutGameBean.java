package demo.bean;

/**
 * The game advertised by the QM express ad; the fields are named as the game's JSON keys.
 */
public class OutGameBean {
    private String banner;
    private String appid;
    /**
     * The underscore matches the JSON key; renaming the field breaks parsing.
     */
    private String download_url;
    private String title;

    public String getBanner() { return banner; }
    public String getAppid() { return appid; }
    public String getDownload_url() { return download_url; }
    public String getTitle() { return title; }
}
