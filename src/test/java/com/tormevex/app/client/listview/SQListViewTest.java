/*
 * Creates the RCTSQListView view through its view manager with the props JS would send, lays it
 * out as a 1080 by 1920 content view, and checks the rows the RecyclerView binds. Rows are maps
 * keyed as JS sends them: uKey, which the adapter's item ids follow, a type that picks the row
 * view, and the fields that view shows. Commands go through the manager's command map by name.
 * Each command or prop change is followed by a new layout, so the adapter's changes are bound
 * before the assertions run. Events sent back to JS are read from the React context's event list.
 */
package com.tormevex.app.client.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.tormevex.app.client.LocalServer;
import com.tormevex.app.client.MainActivity;
import com.tormevex.app.client.MainApplication;
import com.tormevex.app.client.TestApp;
import com.tormevex.app.client.listview.widget.ImageItemView;
import com.tormevex.app.client.listview.widget.TextItemView;
import com.tormevex.app.client.listview.widget.UserCardView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQListViewTest {
  private MainActivity activity;

  @Before
  public void start() {
    activity = TestApp.launch(null).get();
  }

  private static Map<String, Object> row(int uKey, int type, String text) {
    Map<String, Object> row = new HashMap<>();
    row.put("uKey", uKey);
    row.put("type", type);
    row.put("text", text);
    return row;
  }

  private static Map<String, Object> userCard(int uKey, int type, String bubbleId) {
    // Starts from a plain row with no text, then sets each field a user card binds; here the text
    // is a list of maps with a Content entry, not a plain string.
    Map<String, Object> card = row(uKey, type, null);
    for (String key : new String[]{"headImgUrl", "headFrameUrl", "channelJob", "noble", "newUser", "noobGift", "admin", "tyrant",
        "fansImage", "charmLogo", "anchorLevel", "weekStar", "funLvBorder", "funLvLogo", "imgUrl"}) {
      card.put(key, "");
    }
    card.put("headFrameSize", 40.0);
    card.put("bubbleId", bubbleId);
    card.put("stampName", "VIP");
    card.put("name", "Ann");
    card.put("nameColor", "#336699");
    card.put("funLvbg", java.util.Arrays.asList("#FF0000", "#00FF00"));
    card.put("funLvTxt", "Lv3");
    card.put("funLvBorderW", 1.0);
    card.put("medalList", new ArrayList<>());
    card.put("otherFansList", new ArrayList<>());
    card.put("otherMedalList", new ArrayList<>());
    card.put("textColor", "#000000");
    card.put("text", java.util.Collections.singletonList(java.util.Collections.singletonMap("Content", "hello all")));
    return card;
  }

  /**
   * Sets the rows through the data prop, as JS does on the first render.
   */
  private SQListView list(Object... rows) {
    SQListView view = TestApp.view("RCTSQListView", "data", java.util.Arrays.asList(rows));
    activity.setContentView(view);
    layout(view);
    return view;
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
    // Running the main looper lets posted adapter updates and bindings happen before a test reads
    // the rows.
    TestApp.idle();
  }

  private static View rowView(SQListView list, int position) {
    // Returns null when the position has no bound view holder.
    RecyclerView.ViewHolder holder = list.recyclerView.findViewHolderForAdapterPosition(position);
    return holder == null ? null : holder.itemView;
  }

  private static SQListViewManager manager() {
    return (SQListViewManager) ((MainApplication) RuntimeEnvironment.getApplication()).getReactGateway().getReactInstanceManager().getViewManager("RCTSQListView");
  }

  private static void command(SQListView view, String name, Object... args) {
    // The command id is taken from the manager's own command map, and the arguments are wrapped as
    // a JS array.
    manager().receiveCommand(view, manager().getCommandsMap().get(name), JavaOnlyArray.of(args));
    layout(view);
  }

  @Test
  public void dataCommandsAndModuleShapeTheRows() {
    SQListView list = list(row(1, 6, "one"), row(2, 7, "two"));
    assertEquals(2, list.adapter.getItemCount());
    // Type 6 binds a text row and type 7 binds an image row.
    assertTrue(rowView(list, 0) instanceof TextItemView);
    assertTrue(rowView(list, 1) instanceof ImageItemView);

    command(list, "addData", JavaOnlyArray.of(row(3, 6, "three"), row(4, 6, "four")));
    assertEquals(4, list.adapter.getItemCount());
    // The argument is a uKey, not a position: removing position 2 would leave uKey 2 at position
    // 1, but position 1 now holds uKey 3.
    command(list, "deleteData", 2);
    assertEquals(3, list.adapter.getItemCount());
    assertEquals(3L, list.adapter.getItemId(1));
    command(list, "scrollTo", 1);
    command(list, "scrollToEnd");
    // isScrollEnd answers with an onScrollToEndCallback event rather than a return value, and
    // after scrollToEnd its ret is true.
    command(list, "isScrollEnd");
    ReactContext.JSEvent answer = TestApp.reactContext().getJSEvents().get(TestApp.reactContext().getJSEvents().size() - 1);
    assertEquals("onScrollToEndCallback", answer.name);
    assertEquals(true, ((ReadableMap) answer.payload).getBoolean("ret"));

    // With cacheSize 2, adding uKey 5 to the rows 1, 3 and 4 keeps only the newest two, so uKey 4
    // comes first.
    manager().updateProperties(list, JavaOnlyMap.of("cacheSize", 2));
    command(list, "addData", JavaOnlyArray.of(row(5, 6, "five")));
    assertEquals(2, list.adapter.getItemCount());
    assertEquals(4L, list.adapter.getItemId(0));

    command(list, "clearData");
    assertEquals(0, list.adapter.getItemCount());
    command(list, "addData", JavaOnlyArray.of(row(6, 6, "six")));
    SQListViewModule module = TestApp.module("SQListViewModule");
    // The module's clear is applied once the main looper is idled, before the rows are counted.
    module.clearData();
    TestApp.idle();
    assertEquals(0, list.adapter.getItemCount());

    command(list, "addData", JavaOnlyArray.of(row(7, 6, "seven")));
    // A null data prop empties the list.
    manager().updateProperties(list, JavaOnlyMap.of("data", null));
    assertEquals(0, list.adapter.getItemCount());
  }

  @Test
  public void userCardsShowTheirBubbleAndTextAndUnknownTypesUseTheLayout() {
    Map<String, Object> untyped = row(4, 6, "no type");
    untyped.remove("type");
    // Types 99 and 10 both bind user cards, while type 42 and a row with no type get a plain
    // FrameLayout.
    SQListView list = list(userCard(1, 99, "3"), userCard(2, 10, "none"), row(3, 42, "x"), untyped);
    UserCardView card = (UserCardView) rowView(list, 0);
    android.widget.TextView text = findText(card);
    // The name is followed by a full-width colon and then the message text.
    assertTrue(text.getText().toString().contains("Ann："));
    assertTrue(text.getText().toString().contains("hello all"));
    // The text starts with "X " followed by the stamp name.
    assertTrue(text.getText().toString().startsWith("X VIP"));
    View bubble = text.getParent() instanceof View ? (View) text.getParent() : null;
    // Bubble id 3 sets the matching bubble image as the background of the text's parent, and the
    // bubble id "none" gets ll_backgroud instead.
    assertEquals(R.mipmap.qp_gp_gz_3, shadowOf(bubble.getBackground()).getCreatedFromResId());
    View other = (View) findText((UserCardView) rowView(list, 1)).getParent();
    assertEquals(R.drawable.ll_backgroud, shadowOf(other.getBackground()).getCreatedFromResId());
    assertTrue(rowView(list, 2) instanceof FrameLayout);
    assertTrue(rowView(list, 3) instanceof FrameLayout);
  }

  private static android.widget.TextView findText(View view) {
    // Searches depth-first, checking the view itself before its children, and returns the first
    // TextView found or null.
    if (view instanceof android.widget.TextView) {
      return (android.widget.TextView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        android.widget.TextView found = findText(((android.view.ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void aRowReboundWithNewImageUrlsShowsTheirImages() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    // 1,048,576 zero bytes follow the PNG data, so each image response is over a megabyte.
    png.write(new byte[1 << 20]);
    try (LocalServer server = new LocalServer()) {
      server.files.put("/a.png", png.toByteArray());
      server.files.put("/b.png", png.toByteArray());
      Map<String, Object> row = row(1, 7, "pic");
      row.put("imgUrl", server.url() + "/a.png");
      SQListView list = list(row);
      ImageView image = (ImageView) ((ViewGroup) rowView(list, 0)).getChildAt(0);
      // The image from the first URL is loaded before the row is rebound.
      assertNotNull(loaded(image));
      row.put("imgUrl", server.url() + "/b.png");
      manager().updateProperties(list, JavaOnlyMap.of("data", java.util.Arrays.asList(row)));
      layout(list);
      // The rebind keeps the same ImageView in the row and hands it the new URL.
      assertSame(image, ((ViewGroup) rowView(list, 0)).getChildAt(0));
      assertNotNull(loaded(image));
    }
  }

  /** The image view's drawable once its downloads have ended. */
  private static Drawable loaded(ImageView image) throws InterruptedException {
    // Runs the main looper every 50 ms, for up to 5 seconds, until a drawable appears.
    for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
      Thread.sleep(50);
      TestApp.idle();
    }
    // A further 500 ms and idle let a download still running finish and post its result.
    Thread.sleep(500);
    TestApp.idle();
    return image.getDrawable();
  }

  @Test
  public void clicksAndLongPressesReachJs() {
    SQListView list = list(row(1, 6, "tap me"));
    View row = rowView(list, 0);
    row.performClick();
    row.performLongClick();
    List<ReactContext.JSEvent> events = TestApp.reactContext().getJSEvents();
    // The click and the long click each add one event, so the click is second to last; its payload
    // carries the row's type and data.
    ReadableMap click = (ReadableMap) events.get(events.size() - 2).payload;
    assertEquals("onItemClick", events.get(events.size() - 2).name);
    assertEquals(6, click.getInt("type"));
    assertEquals("tap me", click.getMap("data").getString("text"));
    assertEquals("onItemLongClick", events.get(events.size() - 1).name);
  }
}
