/*
 * Kotlin binding of an ObservableList to a RecyclerView. bindAdapter installs a BindAdapter, and
 * its chained setters pick the item layout and binder, an optional empty layout and the layout
 * manager. Any change to the list redraws all rows. The layout resource id serves as the view
 * type, so onCreateViewHolder inflates it directly.
 */
package com.fentaren.common.recycleview

import android.databinding.ObservableList
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Shows the list in the recycler view, one row per item, and follows its changes; the rows are
 * filled by the binder given to bindItem, and an empty row can stand for an empty list.
 */
fun <T> RecyclerView.bindAdapter(items: ObservableList<T>): BindAdapter<T> {
    val adapter = BindAdapter(this, items)
    this.adapter = adapter
    return adapter
}

/**
 * The adapter of bindAdapter: item rows in one layout, filled by the binder with the row's view as
 * receiver; or, while the list is empty and an empty layout is set, that one row.
 */
class BindAdapter<T>(private val recyclerView: RecyclerView, private val items: ObservableList<T>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemLayout = 0
    private var emptyLayout = 0
    /**
     * Called with the row's view as receiver and with the item. Until bindItem sets it, rows are
     * inflated but left unfilled.
     */
    private var binder: (View.(T?) -> Unit)? = null

    init {
        // Every callback refreshes the whole list and ignores the ranges reported.
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()
            override fun onItemRangeChanged(sender: ObservableList<T>, start: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(sender: ObservableList<T>, start: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(sender: ObservableList<T>, from: Int, to: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(sender: ObservableList<T>, start: Int, count: Int) = notifyDataSetChanged()
        })
    }

    fun bindItem(layout: Int, bind: View.(T?) -> Unit): BindAdapter<T> {
        itemLayout = layout
        binder = bind
        notifyDataSetChanged()
        return this
    }

    fun setEmptyView(layout: Int): BindAdapter<T> {
        emptyLayout = layout
        notifyDataSetChanged()
        return this
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager): BindAdapter<T> {
        recyclerView.layoutManager = layoutManager
        return this
    }

    /**
     * The empty row appears only when an empty layout id was set. With emptyLayout 0, an empty
     * list has no rows.
     */
    private fun showsEmpty() = items.isEmpty() && emptyLayout != 0

    /**
     * For example, no items with an empty layout set gives one row of type emptyLayout, and three
     * items give three rows of type itemLayout.
     */
    override fun getItemCount(): Int = if (showsEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int = if (showsEmpty()) emptyLayout else itemLayout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty row is only inflated, never passed to the binder, since there is no item for
        // it.
        if (!showsEmpty()) {
            binder?.invoke(holder.itemView, items[position])
        }
    }
}
