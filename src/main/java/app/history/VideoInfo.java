package app.history;

/**
 * The constructor stores t as title and u as url.
 */
public class VideoInfo {
    /**
     * Information about a saved video.
     */
   public String title;
    public String url;


    public VideoInfo(String t, String u){

        this.title = t;
        this.url =  u;

    }
}
