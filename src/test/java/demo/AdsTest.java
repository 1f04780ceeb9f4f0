/*
 * Robolectric tests that call JSBridge as the game script would, then check the script callbacks
 * recorded through GameTest's js() list. For each ad kind and channel they check the order of load
 * and show answers, the containers and dialogs used to display ads, and how closes, failures and
 * destroys are handled. ADMgr is a process-wide singleton, so each test builds its slot ids from a
 * fresh run prefix to avoid reusing wrappers from earlier tests.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qm.dtsf.R;

import demo.adchannel.ADMgr;
import demo.adchannel.csj.CSJInterstitialAd;
import demo.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends GameTest {
    /**
     * This counter is static so that it keeps counting across test instances, which gives prefixes
     * "t1_", "t2_" and so on.
     */
    private static int sRun;
    private String run;

    @Before
    public void startGame() {
        run = "t" + (++sRun) + "_"; // the ad registry outlives one test: fresh ids each time
        start();
    }

    /** The script calls that start with prefix, with it cut off. */
    private static List<String> js(String prefix) {
        // For example, with the prefix "hw_jsbridge_loadrewardvideoback_t1_csj", the call
        // "hw_jsbridge_loadrewardvideoback_t1_csj('sucess')" becomes "('sucess')".
        List<String> out = new ArrayList<>();
        for (String call : js()) {
            if (call.startsWith(prefix)) out.add(call.substring(prefix.length()));
        }
        return out;
    }

    @Test
    public void rewardVideoLoadsAndPlaysOnEveryChannel() {
        // Each row is a channel and its expected show events in order. HYAD sends reward before
        // end, while the others send it after end.
        String[][] shows = {{"csj", "start,end,reward,close"}, {"gdt", "start,end,reward,close"},
                {"hyad", "start,reward,end,close"}, {"topon", "start,end,reward,close"}};
        for (String[] s : shows) {
            String id = run + s[0];
            JSBridge.loadRewardVideo(s[0], id);
            // The show is issued before the load can finish, so it checks the wrapper's pending
            // show request.
            JSBridge.showRewardVideo(s[0], id); // while loading: waits and plays on load
            idle();
            assertEquals(s[0], "('sucess')", js("hw_jsbridge_loadrewardvideoback_" + id).get(0));
            // The replace turns "start,end,reward,close" into
            // "('start'),('end'),('reward'),('close')". This matches the recorded arguments joined
            // with commas.
            assertEquals(s[0], "('" + s[1].replace(",", "'),('") + "')",
                    String.join(",", js("hw_jsbridge_showrewardvideoback_" + id)));
        }
    }

    @Test
    public void emptySlotAnswersTheWaitingShowWithError() {
        for (String ch : new String[]{"csj", "gdt", "hyad", "topon"}) {
            // An empty id, with no load before the show, exercises each channel's failure answer
            // to a waiting show.
            JSBridge.showRewardVideo(ch, "");
        }
        // ADMgr has no reward wrapper for "ks", so this call makes no callback. The six expected
        // answers all come from the four channels' load and show replies.
        JSBridge.showRewardVideo("ks", run);
        idle();
        assertEquals(Arrays.asList("('fail')", "('error')", "('error')", "('error')", "('fail')", "('error')"),
                js("hw_jsbridge_").stream().map(c -> c.substring(c.indexOf('('))).toList());
    }

    @Test
    public void interstitialShowsAndClosesOnEveryChannel() {
        for (String ch : new String[]{"csj", "gdt", "hyad", "topon"}) {
            JSBridge.showInterstitial(ch, run + ch);
            idle();
            assertTrue(ch, js("hw_jsbridge_showinterstitialback_" + run + ch).contains("('start')"));
            // Each channel's interstitial is expected to be the latest dialog, and it must be
            // visible.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // The latest dialog is TOPON's, shown last, and it is dismissed as a user would. GDT and
        // HYAD are closed through the bridge, and CSJ is not closed here.
        ShadowDialog.getLatestDialog().dismiss(); // topon: closed by the user
        JSBridge.closeInterstitial("gdt", run + "gdt");
        JSBridge.closeInterstitial("hyad", run + "hyad");
        idle();
        for (String ch : new String[]{"gdt", "hyad", "topon"}) {
            assertTrue(ch, js("hw_jsbridge_showinterstitialback_" + run + ch).contains("('end')"));
        }
    }

    @Test
    public void csjInterstitialWithNoAdInTheAnswerGivesTheWaitingShowAnError() {
        String id = run + "csj";
        JSBridge.showInterstitial("csj", id); // waits for the load
        ((CSJInterstitialAd) ADMgr.getInst().getInterstitialAD("csj", id)).onNativeExpressAdLoad(new ArrayList<>());
        assertEquals(Arrays.asList("('error')"), js("hw_jsbridge_showinterstitialback_" + id));
    }

    @Test
    public void hyadInterstitialCancelButtonClosesIt() {
        String id = run + "hyad";
        JSBridge.showInterstitial("hyad", id);
        idle();
        // The cancel button is found inside HYAD's dialog. The checks below expect two successful
        // load answers, plus a start and an end for the show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertEquals(Arrays.asList("('sucess')", "('sucess')"), js("hw_jsbridge_loadinterstitialback_" + id));
        assertEquals(Arrays.asList("('start')", "('end')"), js("hw_jsbridge_showinterstitialback_" + id));
    }

    @Test
    public void bannerShowsInAndLeavesTheBannerContainer() {
        FrameLayout banners = activity.findViewById(R.id.banner_container);
        for (String ch : new String[]{"csj", "gdt", "topon"}) {
            JSBridge.loadBanner(ch, run + ch);
            JSBridge.showBanner(ch, run + ch);
            idle();
            // Each channel must put exactly one visible child into the banner container. After
            // close, channels may either remove it or hide it, and both pass.
            assertEquals(ch, 1, banners.getChildCount());
            assertEquals(ch, View.VISIBLE, banners.getChildAt(0).getVisibility());
            JSBridge.closeBanner(ch, run + ch);
            idle();
            assertTrue(ch, banners.getChildCount() == 0 || banners.getChildAt(0).getVisibility() != View.VISIBLE);
        }
        assertTrue(js("hw_jsbridge_showbanneradback_" + run + "gdt").contains("('start')"));
    }

    @Test
    public void gdtBannerAsksAgainAfterAFailedLoad() {
        // The empty id makes the GDT load fail. The second show must still give one more answer,
        // which shows a failed load does not block a new request.
        JSBridge.showBanner("gdt", "");
        idle();
        int errors = js("hw_jsbridge_showbanneradback_").size();
        JSBridge.showBanner("gdt", "");
        idle();
        assertEquals(errors + 1, js("hw_jsbridge_showbanneradback_").size());
    }

    @Test
    public void destroyForgetsTheAd() {
        // Getting the wrapper directly creates it without loading, and a second get returns the
        // same instance until destroyBanner removes it.
        Object first = ADMgr.getInst().getBannerAD("csj", run);
        assertSame(first, ADMgr.getInst().getBannerAD("csj", run));
        JSBridge.destroyBanner("csj", run);
        idle();
        assertNotSame(first, ADMgr.getInst().getBannerAD("csj", run));
    }

    @Test
    public void expressShowsAtTheGivenTopAndCloses() {
        ViewGroup express = activity.findViewById(R.id.native_express_container);
        // QM needs a game described in JSON with OutGameBean's keys, while the other channels pass
        // an empty string and so get null options.
        String game = "{\"banner\":\"\",\"appid\":\"com.example.game\",\"download_url\":\"http://127.0.0.1:9/g.apk\",\"title\":\"G\"}";
        for (String ch : new String[]{"csj", "gdt", "hyad", "qm", "topon"}) {
            String id = run + ch;
            JSBridge.showExpress(ch, id, 40, ch.equals("qm") ? game : "");
            idle();
            assertEquals(ch, 1, express.getChildCount());
            // The expected margin uses the same dp2px as Utils.setViewPosition, so it holds at any
            // test density.
            assertEquals(ch, Utils.dp2px(activity, 40), ((ViewGroup.MarginLayoutParams) express.getLayoutParams()).topMargin);
            assertTrue(ch, js("hw_jsbridge_showexpressback_" + id).contains("('start')"));
            JSBridge.closeExpress(ch, id);
            idle();
            assertEquals(ch, 0, express.getChildCount());
        }
        // a closed csj ad loads the next one
        assertEquals(2, js("hw_jsbridge_loadexpressback_" + run + "csj").size());

        // a gdt ad closed before it was shown loads again for the show
        JSBridge.loadExpress("gdt", run);
        // The GDT ad is loaded and then closed before any show. The later show must still end with
        // one child in the container.
        idle();
        JSBridge.closeExpress("gdt", run);
        JSBridge.showExpress("gdt", run, 40, "");
        idle();
        assertEquals(1, express.getChildCount());

        View mislead = activity.findViewById(R.id.btn_mislead);
        JSBridge.showBtnMislead(40, 200);
        idle();
        assertEquals(View.VISIBLE, mislead.getVisibility());
        // The expected top is 40 dp plus the 200 px height in dp, plus 100 dp, converted back to
        // pixels. At density 2 that is 40 + 100 + 100 = 240 dp, which is 480 px.
        assertEquals(Utils.dp2px(activity, 40 + Utils.px2dp(activity, 200) + 100),
                ((ViewGroup.MarginLayoutParams) mislead.getLayoutParams()).topMargin);
        JSBridge.hideBtnMislead();
        idle();
        assertEquals(View.INVISIBLE, mislead.getVisibility());
    }

    @Test
    public void csjExpressCanBeDestroyedBeforeItLoads() {
        JSBridge.loadExpress("csj", run);
        JSBridge.destroyExpress("csj", run); // no ad yet: nothing to destroy, and no crash
    }

    @Test
    public void qmExpressWithoutGameJsonFailsToLoad() {
        // The empty options string reaches the QM wrapper as null. The first show answer must be
        // error, and the load answers must include fail.
        JSBridge.showExpress("qm", run, 0, "");
        idle();
        assertEquals("('error')", js("hw_jsbridge_showexpressback_" + run).get(0));
        assertTrue(js("hw_jsbridge_loadexpressback_" + run).contains("('fail')"));
    }

    @Test
    public void csjFullScreenVideoPlays() {
        JSBridge.loadFullScreenVideo(run);
        idle();
        JSBridge.showFullScreenVideo();
        idle();
        // With no prefix, js() returns every recorded call. The list has exactly two entries, so
        // loading the full-screen video sends the script no callback.
        assertEquals(Arrays.asList("showRewardedVideoAdBack('success')", "showRewardedVideoAdBack('close')"), js());
    }
}
