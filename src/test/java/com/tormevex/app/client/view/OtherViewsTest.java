/*
 * Robolectric tests of the app's other React views and helpers: heart layouts, bubble backgrounds,
 * the animation player, gift counts, GiftInfo parsing, the card view and toasts. Views are made
 * through TestApp.view with props. Commands and prop updates go through the manager the React
 * instance holds under the same name. show() lays a view out at 1080 by 1920. Tests that wait on a
 * real server or thread sleep in short steps and idle the main looper so posted work runs.
 */
package com.tormevex.app.client.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ViewManager;
import com.tormevex.app.client.LocalServer;
import com.tormevex.app.client.MainActivity;
import com.tormevex.app.client.MainApplication;
import com.tormevex.app.client.R;
import com.tormevex.app.client.TestApp;
import com.tormevex.app.client.libgiftcount.entity.GiftInfo;
import com.tormevex.app.client.libgiftcount.entity.GiftInfoList;
import com.tormevex.app.client.like.HeartLayout;
import com.tormevex.app.client.modules.HeartView;
import com.tormevex.app.client.view.a.ToastHelper;
import com.tormevex.app.client.view.bubble.BubbleView;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherViewsTest {
  private MainActivity activity;

  @Before
  public void start() {
    activity = TestApp.launch(null).get();
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> ViewManager<T, ?> manager(String name) {
    return ((MainApplication) RuntimeEnvironment.getApplication()).getReactGateway().getReactInstanceManager().getViewManager(name);
  }

  private void show(View view) {
    // Sets the view as content, then measures and lays it out by hand at exactly 1080 by 1920, so
    // sizes such as the 1920 height used below are fixed.
    activity.setContentView(view, new ViewGroup.LayoutParams(1080, 1920));
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void heartsOfEachTypeFloatAndAreRemoved() {
    HeartLayout hearts = TestApp.view("TCHeartLayout");
    show(hearts);
    // Children already in the layout are counted first, so only the added hearts are checked.
    int before = hearts.getChildCount();
    ViewManager<HeartLayout, ?> manager = manager("TCHeartLayout");
    // One addFavor for each type 0 to 3; the call with null args adds none, so the count must rise
    // by exactly four.
    for (int type = 0; type < 4; type++) {
      manager.receiveCommand(hearts, manager.getCommandsMap().get("addFavor"), JavaOnlyArray.of(type));
    }
    manager.receiveCommand(hearts, manager.getCommandsMap().get("addFavor"), null);
    assertEquals(before + 4, hearts.getChildCount());
    // Ten seconds of looper time let every heart's animation finish and remove it.
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    assertEquals(before, hearts.getChildCount());
  }

  @Test
  public void upvoteAndKissHeartsFloatWhileRunning() throws Exception {
    for (String name : new String[]{"TCUpvoteView", "TCKissView"}) {
      HeartView view = TestApp.view(name, "running", true);
      show(view);
      Thread.sleep(400);
      // Runs the main thread's tasks one at a time up to the first heart: an idle() would also run its
      // animation frames at once.
      for (int i = 0; i < 50 && view.getChildCount() == 0; i++) {
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
      }
      assertEquals(1, view.getChildCount());
      View heart = view.getChildAt(0);
      // After running goes false, the heart already out keeps floating. One second later it is
      // still inside the 1920-pixel height, and five more seconds remove it with no new heart
      // added.
      manager(name).updateProperties(view, com.facebook.react.bridge.JavaOnlyMap.of("running", false));
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      assertTrue(heart.getTranslationY() < 1920);
      ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
      assertEquals(0, view.getChildCount());
    }
  }

  @Test
  public void bubbleShowsItsBundledDownloadedOrDefaultBackground() throws Exception {
    // A key of "3" picks a bundled mipmap, and an unmatched key falls back to ll_backgroud.
    BubbleView bundled = TestApp.view("RCTBubbleView", "url", "3");
    assertEquals(R.mipmap.qp_gp_gz_3, shadowOf(bundled.getBackground()).getCreatedFromResId());
    BubbleView other = TestApp.view("RCTBubbleView", "url", "nope");
    assertEquals(R.drawable.ll_backgroud, shadowOf(other.getBackground()).getCreatedFromResId());

    // try-with-resources closes the server even when an assertion fails.
    try (LocalServer server = new LocalServer()) {
      // Sizes 4 and 8 tell the two files apart by the decoded bitmap's width.
      server.files.put("/bubbles/b7.png", png(4));
      server.files.put("/other/b7.png", png(8));
      BubbleView remote = TestApp.view("RCTBubbleView", "url", server.url() + "/bubbles/b7.png");
      assertEquals(4, downloaded(remote).getWidth());
      // Another address that ends in the same file name is downloaded too.
      assertEquals(8, downloaded(TestApp.view("RCTBubbleView", "url", server.url() + "/other/b7.png")).getWidth());

      // A key set while the download runs keeps its background when the download ends.
      server.files.put("/late/b9.png", png(4));
      // The url changes to "2" before the download of b9.png ends. The loop waits up to five
      // seconds for the file to show in the cache, then 300 ms and an idle let the finished
      // download post, which must not replace the bundled background.
      BubbleView changed = TestApp.view("RCTBubbleView", "url", server.url() + "/late/b9.png");
      manager("RCTBubbleView").updateProperties(changed, JavaOnlyMap.of("url", "2"));
      // String concatenation puts "bgCache" straight after the files dir path with no separator,
      // so this names a sibling of the files dir, not a child.
      File cache = new File(activity.getFilesDir() + "bgCache");
      for (int i = 0; i < 50 && !cached(cache, "b9.png"); i++) {
        Thread.sleep(100);
      }
      Thread.sleep(300);
      TestApp.idle();
      assertEquals(R.mipmap.qp_gp_gz_2, shadowOf(changed.getBackground()).getCreatedFromResId());
    }
  }

  /**
   * Encodes a blank size-by-size bitmap as PNG; the quality 100 has no effect on lossless PNG.
   */
  private static byte[] png(int size) {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    return png.toByteArray();
  }

  private static boolean cached(File dir, String name) {
    // A suffix match accepts any cached name ending with the file name.
    for (String file : dir.list()) {
      if (file.endsWith(name)) {
        return true;
      }
    }
    return false;
  }

  private static Bitmap downloaded(BubbleView view) throws InterruptedException {
    // Polls up to 50 times, 100 ms apart, idling each time so the main-thread step that sets the
    // bitmap can run. If no bitmap arrives, the cast below throws ClassCastException.
    for (int i = 0; i < 50 && !(view.getBackground() instanceof BitmapDrawable); i++) {
      Thread.sleep(100);
      TestApp.idle();
    }
    return ((BitmapDrawable) view.getBackground()).getBitmap();
  }

  @Test
  public void animationPlayerStartsReportsAndIsReleasedWhenDropped() {
    // The player reports onPrepare and onStart at once, three seconds of looper time add onEnd,
    // and dropping the view releases it.
    AnimationPlayerView player = TestApp.view("RCTVideoAnimateView", "url", "https://127.0.0.1/gift.svga", "loopTimes", 2);
    assertEquals(java.util.Arrays.asList("onPrepare", "onStart"), TestApp.events());
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals("onEnd", TestApp.events().get(2));
    manager("RCTVideoAnimateView").onDropViewInstance(player);
    assertTrue(player.isReleased());
  }

  @Test
  public void giftCountShowsTheDigitsAndTierOfEachBand() {
    // Each row holds a count, the background expected for its band and the drawable expected in
    // child 1. The layout has one child per digit plus one, e.g. 12345 gives 6.
    int[][] bands = {{7, R.drawable.gift_bg, R.mipmap.b7}, {12345, R.mipmap.lw_bg_50_99, R.mipmap.l1},
        {67890, R.mipmap.lw_bg_100_499, R.mipmap.z6}, {234567, R.mipmap.lw_bg_500_999, R.mipmap.h2}, {600000, R.mipmap.lw_bg_1000, R.mipmap.c6}};
    for (int[] band : bands) {
      LinearLayout count = TestApp.view("GiftCountView", "count", band[0]);
      assertEquals(String.valueOf(band[0]).length() + 1, count.getChildCount());
      assertEquals(band[1], shadowOf(count.getBackground()).getCreatedFromResId());
      assertEquals(band[2], shadowOf(((ImageView) count.getChildAt(1)).getDrawable()).getCreatedFromResId());
    }
  }

  @Test
  public void giftInfoFromTextThatIsNoObjectGivesDefaults() {
    // A JSON array is not an object, so the info keeps count 0 and an empty name. Likewise a
    // single object gives GiftInfoList no entries, and a boolean count reads as 0.0.
    GiftInfo fromArray = new GiftInfo("[1,2]");
    assertEquals(0, fromArray.getGiftCount());
    assertEquals("", fromArray.getGiftName());
    assertEquals(0, new GiftInfoList("{\"giftId\":\"1\"}").size());
    assertEquals(new BigDecimal("0.0"), new GiftInfo("{\"giftCount\":true}").getBigDecimal("giftCount"));

    // An info built from null still parcels; read back it has count 0, and setGiftCount still
    // works on it.
    GiftInfo none = new GiftInfo((String) null);
    Parcel parcel = Parcel.obtain();
    none.writeToParcel(parcel, 0);
    // Rewinds so createFromParcel reads from the start of what was written.
    parcel.setDataPosition(0);
    assertEquals(0, GiftInfo.CREATOR.createFromParcel(parcel).getGiftCount());
    none.setGiftCount(3);
    assertEquals(3, none.getGiftCount());
  }

  @Test
  public void cardViewTakesItsProps() {
    FrameLayout card = TestApp.view("RNCardView", "cornerRadius", 8.0, "cardElevation", 4.0);
    // Checks only that both props had an effect, not their exact values.
    assertTrue(card.getElevation() > 0);
    assertTrue(((android.graphics.drawable.GradientDrawable) card.getBackground()).getCornerRadius() > 0);
  }

  @Test
  public void toastsShowTheirTextAndImage() {
    // Each toast's view is read back through ShadowToast's latest toast. The error and success
    // variants differ from the plain one by the image set in toast_img.
    ToastHelper.show(activity, "plain", 0);
    assertEquals("plain", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    ToastHelper.showError(activity, "failed", 0);
    View error = ShadowToast.getLatestToast().getView();
    assertEquals("failed", ((TextView) error.findViewById(R.id.toast_text)).getText().toString());
    assertEquals(R.drawable.toast_img_error, shadowOf(((ImageView) error.findViewById(R.id.toast_img)).getDrawable()).getCreatedFromResId());
    ToastHelper.showSuccess(activity, "done", 0);
    assertEquals(R.drawable.toast_img_success, shadowOf(((ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_img)).getDrawable()).getCreatedFromResId());
  }
}
