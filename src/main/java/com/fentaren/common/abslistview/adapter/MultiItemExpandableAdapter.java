/*
 * Feeds an ExpandableListView from a map of groups to child lists, which fill flattens into two
 * parallel lists where index i of groups matches index i of children. Each child row's type is the
 * index of the first delegate whose isForViewType accepts it. getChildView uses that index to pick
 * the delegate's layout and convert. Group rows and child rows both go through holder, which
 * reuses the ViewHolder in a recycled view's tag or inflates a new one, and records the parent's
 * context for getContext.
 */
package com.fentaren.common.abslistview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.fentaren.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ExpandableListView adapter over groups in map order, each with its list of children. Group rows
 * use getGroupLayoutID and convertGroup; each child row is drawn by the first added delegate that
 * claims it. The ViewHolder rides in the row view's tag.
 */
public abstract class MultiItemExpandableAdapter<G, C> extends BaseExpandableListAdapter {

    /**
     * Draws the child rows it claims with its own layout.
     */
    public interface ItemViewDelegate<C> {

        @LayoutRes
        int getItemViewLayoutId();

        boolean isForViewType(C item, int childPosition);

        void convert(ViewHolder holder, C item, int childPosition);
    }

    /**
     * fill keeps groups and children the same length, and children.get(i) is a copy of group i's
     * list; a group index past the end makes the get calls throw.
     */
    private final List<G> groups = new ArrayList<>();
    private final List<List<C>> children = new ArrayList<>();
    /**
     * Order settles overlaps: a child that two delegates claim gets the earlier delegate's type.
     */
    private final List<ItemViewDelegate<C>> delegates = new ArrayList<>();
    private Context context;

    public MultiItemExpandableAdapter(Map<G, List<C>> items) {
        fill(items);
    }

    @LayoutRes
    protected abstract int getGroupLayoutID();

    protected abstract void convertGroup(ViewHolder holder, G group, int position);

    public void addItemViewDelegate(ItemViewDelegate<C> delegate) {
        delegates.add(delegate);
    }

    /**
     * Replaces all groups and children with those of items (null clears them) and redraws.
     */
    public void refresh(Map<G, List<C>> items) {
        fill(items);
        notifyDataSetChanged();
    }

    private void fill(Map<G, List<C>> items) {
        groups.clear();
        children.clear();
        if (items != null) {
            // Iterates a LinkedHashMap copy of items, so groups follow items' own iteration order
            // (insertion order for a LinkedHashMap, unspecified for a HashMap), and later changes
            // to items don't show here.
            for (Map.Entry<G, List<C>> entry : new LinkedHashMap<>(items).entrySet()) {
                groups.add(entry.getKey());
                // A null child list becomes an empty one, so getChildrenCount returns 0 for that
                // group instead of throwing.
                children.add(entry.getValue() == null ? new ArrayList<C>() : new ArrayList<>(entry.getValue()));
            }
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // Kept at least 1 even with no delegates, though getChildType then throws for any child.
        return Math.max(1, delegates.size());
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // For example, with a delegate for position 0 added first and one for positions above 0
        // added second, child 0 gets type 0 and child 3 gets type 1.
        C child = getChild(groupPosition, childPosition);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(child, childPosition)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemViewDelegate claims child " + childPosition + " of group " + groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = holder(convertView, parent, getGroupLayoutID());
        convertGroup(holder, getGroup(groupPosition), groupPosition);
        return holder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // getChildType throws when no delegate claims the child, so every child must be claimed
        // before it is drawn.
        ItemViewDelegate<C> delegate = delegates.get(getChildType(groupPosition, childPosition));
        ViewHolder holder = holder(convertView, parent, delegate.getItemViewLayoutId());
        delegate.convert(holder, getChild(groupPosition, childPosition), childPosition);
        return holder.getConvertView();
    }

    /**
     * The list only hands back a row of the same type, so its holder is reused as it is.
     */
    private ViewHolder holder(View convertView, ViewGroup parent, @LayoutRes int layoutId) {
        context = parent.getContext();
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return holder;
    }
}
