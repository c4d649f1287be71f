/*
 * Feeds a RecyclerView from a list of objects, mostly React Native ReadableMaps. Each map's
 * numeric "type" key picks the row widget, and its "uKey" gives the stable row id. The item list
 * and the last registered RecyclerView are static, so every adapter instance reads and writes the
 * same data, and the static clearItems can empty it from outside any instance, as ClearDataTask
 * does. Rows built as widgets get this adapter as their click listener, and it passes clicks on to
 * the listener the owner set. appendItems adds a batch and, when asked, trims the oldest entries
 * down to the cache size.
 */
package com.tormevex.app.client.listview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.NoSuchKeyException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.tormevex.app.client.listview.widget.ActivityItemView;
import com.tormevex.app.client.listview.widget.AvatarItemView;
import com.tormevex.app.client.listview.widget.BadgeItemView;
import com.tormevex.app.client.listview.widget.BannerItemView;
import com.tormevex.app.client.listview.widget.ButtonItemView;
import com.tormevex.app.client.listview.widget.DividerItemView;
import com.tormevex.app.client.listview.widget.DotItemView;
import com.tormevex.app.client.listview.widget.FollowItemView;
import com.tormevex.app.client.listview.widget.FooterItemView;
import com.tormevex.app.client.listview.widget.GiftItemView;
import com.tormevex.app.client.listview.widget.GroupItemView;
import com.tormevex.app.client.listview.widget.HeaderItemView;
import com.tormevex.app.client.listview.widget.ImageItemView;
import com.tormevex.app.client.listview.widget.ImageTextItemView;
import com.tormevex.app.client.listview.widget.OnItemClickListener;
import com.tormevex.app.client.listview.widget.ItemView;
import com.tormevex.app.client.listview.widget.LinkItemView;
import com.tormevex.app.client.listview.widget.LoadingItemView;
import com.tormevex.app.client.listview.widget.NoticeItemView;
import com.tormevex.app.client.listview.widget.RankItemView;
import com.tormevex.app.client.listview.widget.RoomItemView;
import com.tormevex.app.client.listview.widget.SpaceItemView;
import com.tormevex.app.client.listview.widget.TagItemView;
import com.tormevex.app.client.listview.widget.TextItemView;
import com.tormevex.app.client.listview.widget.UserCardView;
import com.tormevex.app.client.listview.widget.VideoItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ItemViewHolder> implements OnItemClickListener
{
    /**
     * Negative, so it cannot collide with any of the positive type values below; it maps to
     * LoadingItemView.
     */
    public static final int LOADING = -1;

    /**
     * 99 shares UserCardView with RESERVED_10 and RESERVED_11 in onCreateViewHolder.
     */
    public static final int SKIP = 99;

    /**
     * Type values are hex literals, and the "type" key holds the plain number, so 0x06 is 6 and
     * 0x0c is 12. RESERVED_12 has no case in onCreateViewHolder and gets the fallback layout.
     */
    public static final int TEXT = 0x06;
    public static final int IMAGE = 0x07;
    public static final int VIDEO = 0x08;
    public static final int GIFT = 0x09;
    public static final int RESERVED_10 = 0x0a;
    public static final int RESERVED_11 = 0x0b;
    public static final int RESERVED_12 = 0x0c;

    /**
     * 0xe is 14 and 0x1a is 26. RESERVED_24 (0x18) has no case of its own and gets the fallback
     * layout.
     */
    public static final int ROOM = 0xe;
    public static final int AVATAR = 0xf;
    public static final int FOLLOW = 0x10;
    public static final int RANK = 0x11;
    public static final int TAG = 0x12;
    public static final int BADGE = 0x13;
    public static final int NOTICE = 0x14;
    public static final int LINK = 0x15;
    public static final int BANNER = 0x16;
    public static final int GROUP = 0x17;
    public static final int RESERVED_24 = 0x18;
    public static final int ACTIVITY = 0x19;
    public static final int HEADER = 0x1a;
    /**
     * 0x65 is 101 and 0x66 is 102, right after DOT (0x64, which is 100).
     */
    public static final int BUTTON = 0x65;
    public static final int IMAGE_TEXT = 0x66;

    public static final int DOT = 0x64;

    /**
     * 0x38 is 56, 0x39 is 57 and 0x3f1 is 1009.
     */
    public static final int SPACE = 0x38;
    public static final int DIVIDER = 0x39;
    public static final int FOOTER = 0x3f1;

    /**
     * Static, so every adapter instance and clearItems share it. setItems swaps in a caller's list
     * as this shared store.
     */
    private static ArrayList<Object> items = new ArrayList<>();
    /**
     * Points at the RecyclerView passed to the most recent constructor. It is weak, so the static
     * field does not keep that view alive, and clearItems notifies only this view.
     */
    private static WeakReference<RecyclerView> recyclerViewRef;
    /**
     * Receives clicks forwarded from rows. It is null until setListener is called; while null,
     * clicks are dropped and long clicks report not handled.
     */
    private OnItemClickListener listener = null;
    /**
     * Upper bound on the items kept after appendItems with needUpdate true. It is 200 unless
     * setCacheSize changes it.
     */
    private int cacheSize = 200;
    private final LayoutInflater inflater;
    private Context context;


    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Returns null when the row is not an ItemView, as with the fallback layout, and
         * onBindViewHolder then binds nothing.
         */
        public ItemView getItemView()
        {
            if (itemView instanceof ItemView) {
                return (ItemView) itemView;
            }
            return null;
        }
    }

    /**
     * Static so that code without an adapter reference, such as ClearDataTask, can empty the list.
     * If no adapter has been constructed yet or the view has been collected, the data is cleared
     * but no view is told. The module reaches it through runOnUiThread, since RecyclerView
     * notifications belong on the main thread.
     */
    public static void clearItems() {
        items.clear();
        if (null == recyclerViewRef) {
            return;
        }

        RecyclerView recyclerView = recyclerViewRef.get();
        if (null != recyclerView) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Appends one object of any kind. A non-map object gets type 1 and id -1 from the lookups
     * below.
     */
    public void addItem(Object obj)
    {
        items.add(obj);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Instance counterpart of clearItems that notifies this adapter directly. The static list is
     * still the one emptied, so other instances see the change too.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds each element as a map, so every element must be an object. Trimming runs only when
     * needUpdate is true. Example: with 195 items, a batch of 10 and cacheSize 200, items reaches
     * 205 and overlay is 5. The first five entries are then removed one by one from index 0, and
     * positions 0 to 4 are reported removed. When the list is within the cache size, the removal
     * loop does nothing.
     */
    public void appendItems(ReadableArray array, boolean needUpdate) {
        int start = items.size();
        for(int i = 0, l = array.size(); i < l; i++) {
            ReadableMap map = array.getMap(i);
            items.add(map);
        }
        // Reports the inserted block before trimming, so the insert and removal notifications
        // follow the order in which the list changed.
        notifyItemRangeInserted(start, array.size());

        if (!needUpdate) {
            return;
        }

        // drop the oldest items beyond the cache size
        int overlay = items.size() - cacheSize;
        for (int i = 0; i < overlay; ++i) {
            items.remove(0);
        }
        notifyItemRangeRemoved(0, overlay);
    }

    /**
     * Builds the row widget for a type from getItemViewType. Every widget class here is cast to
     * View, so each must be a View that implements ItemView. Types without a case, including 1,
     * RESERVED_12 and RESERVED_24, leave rowView null.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView = null;
        ItemView itemView = null;
        switch (viewType) {
            case LOADING: {
                itemView = new LoadingItemView(context);
                rowView = (View)itemView;
            } break;
            case SPACE: {
                itemView = new SpaceItemView(context);
                rowView = (View)itemView;
            } break;
            case DIVIDER: {
                itemView = new DividerItemView(context);
                rowView = (View)itemView;
            } break;
            case FOOTER: {
                itemView = new FooterItemView(context);
                rowView = (View)itemView;
            } break;
            case AVATAR: {
                itemView = new AvatarItemView(context);
                rowView = (View)itemView;
            } break;
            case DOT: {
                itemView = new DotItemView(context);
                rowView = (View)itemView;
            } break;
            case TEXT: {
                itemView = new TextItemView(context);
                rowView = (View)itemView;
            } break;
            case IMAGE: {
                itemView = new ImageItemView(context);
                rowView = (View)itemView;
            } break;
            case VIDEO: {
                itemView = new VideoItemView(context);
                rowView = (View)itemView;
            } break;
            case GIFT: {
                itemView = new GiftItemView(context);
                rowView = (View)itemView;
            } break;
            case ROOM: {
                itemView = new RoomItemView(context);
                rowView = (View)itemView;
            } break;
            case FOLLOW: {
                itemView = new FollowItemView(context);
                rowView = (View)itemView;
            } break;
            // Three type values share the user card widget.
            case RESERVED_10:
            case RESERVED_11:
            case SKIP: {
                itemView = new UserCardView(context);
                rowView = (View)itemView;
            } break;
            case RANK: {
                itemView = new RankItemView(context);
                rowView = (View)itemView;
            } break;
            case TAG: {
                itemView = new TagItemView(context);
                rowView = (View)itemView;
            } break;
            case NOTICE: {
                itemView = new NoticeItemView(context);
                rowView = (View)itemView;
            } break;
            case GROUP: {
                itemView = new GroupItemView(context);
                rowView = (View)itemView;
            } break;
            case BADGE: {
                itemView = new BadgeItemView(context);
                rowView = (View)itemView;
            } break;
            case LINK: {
                itemView = new LinkItemView(context);
                rowView = (View)itemView;
            } break;
            case BANNER: {
                itemView = new BannerItemView(context);
                rowView = (View)itemView;
            } break;
            case BUTTON: {
                itemView = new ButtonItemView(context);
                rowView = (View)itemView;
            } break;
            case IMAGE_TEXT: {
                itemView = new ImageTextItemView(context);
                rowView = (View)itemView;
            } break;
            case HEADER: {
                itemView = new HeaderItemView(context);
                rowView = (View)itemView;
            } break;
            case ACTIVITY: {
                itemView = new ActivityItemView(context);
                rowView = (View)itemView;
            } break;
        }

        // Whenever rowView is set, itemView is the same object, so it is not null here.
        if (null != rowView) {
            // Routes row clicks to this adapter, which forwards them to listener.
            itemView.setOnItemClickListener(this);
            return new ItemViewHolder(rowView);
        } else {
            // unknown types fall back to the plain message layout
            View view = inflater.inflate(R.layout.msg_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Takes effect on the next trimming appendItems; it does not remove items already held.
     */
    public void setCacheSize(int size) {
        cacheSize = size;
    }

    /**
     * pos is a list index, not a uKey. An index outside the list makes ArrayList.remove throw
     * IndexOutOfBoundsException.
     */
    public void removeItem(int pos)
    {
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stable ids are switched on before the adapter can be attached, because RecyclerView rejects
     * that change once observers are registered. Each construction replaces the static view
     * reference, so clearItems follows the newest list.
     */
    public ListAdapter(Context context, RecyclerView view)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        setHasStableIds(true);
        recyclerViewRef = new WeakReference<>(view);
    }

    /**
     * The caller's list object becomes the shared store, so later appends and removals through
     * this adapter change that same list.
     */
    public void setItems(ArrayList<Object> datas)
    {
        items = datas;
        notifyDataSetChanged();
    }


    public void setListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * A null item leaves the row as it was. A NoSuchKeyException thrown while a widget reads its
     * map is logged with the item's contents instead of being passed on.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        ItemView v = holder.getItemView();
        if (v == null) {
            return;
        }
        try {
            if (items.get(position) != null) {
                v.setData(items.get(position));
            }
        } catch (NoSuchKeyException e) {
            Log.d("SQListView", e.getMessage());
            Log.d("SQListView", items.get(position).toString());
        }
    }

    /**
     * Each map item must hold a numeric uKey. Its value is read as a double and truncated, so 42.0
     * gives id 42 and 42.9 also gives 42. Non-map items all get -1. SQListView compares these ids
     * in scrollTo and removeItem.
     */
    @Override
    public long getItemId(int position) {
        Object obj = items.get(position);
        if (obj instanceof ReadableMap) {
            return (long)((ReadableMap) obj).getDouble("uKey");
        }

        return -1;
    }

    /**
     * A map with {type: 7} yields 7, which onCreateViewHolder turns into an ImageItemView. A
     * missing or string type, or a non-map item, yields 1; 1 has no case, so the row gets the
     * fallback layout.
     */
    @Override
    public int getItemViewType(int position)
    {
        Object obj = items.get(position);
        if (obj instanceof ReadableMap) {
            ReadableMap map = (ReadableMap) obj;
            if (map.hasKey("type") && map.getType("type").equals(ReadableType.Number)) {
                return map.getInt("type");
            }
        }
        return 1;
    }

    /**
     * Forwards to the listener set by the owner; with none set, the click is ignored.
     */
    @Override
    public void onItemClick(View view, int type, Object data) {
        if (null != this.listener) {
            this.listener.onItemClick(view, type, data);
        }
    }

    /**
     * Without a listener the long click reports false, so it is left unhandled.
     */
    @Override
    public boolean onItemLongClick(View view, int type, Object data) {
        if (null != this.listener) {
            return this.listener.onItemLongClick(view, type, data);
        }
        return false;
    }
}
