package demo.bean;

/**
 * What the game shares, filled by Gson from the script's JSON.
 */
public class ShareInfoBean {
    /**
     * Field names are the JSON keys Gson matches; a missing key leaves its field null.
     */
    private String title;
    private String text;
    private String url;
    private String imageUrl;

    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getUrl() { return url; }
    public String getImageUrl() { return imageUrl; }

    @Override
    public String toString() {
        return "ShareInfoBean{title=" + title + ", text=" + text + ", url=" + url + ", imageUrl=" + imageUrl + "}";
    }
}
