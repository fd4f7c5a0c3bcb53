package com.valvavo.android.answer.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavo.android.answer.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按照BaseListAdapter的使用方式直接修改成RecyclerView
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for the three row kinds. onCreateViewHolder picks the header or footer from its
     * list by type alone.
     */
    private static final int TYPE_HEADER = 1;//标题行 可以添加不同的item 类型
    private static final int TYPE_FOOTER = 2;//结尾行
    private static final int TYPE_ITEM = 3;//大部分item类型

    protected final List<T> mList = new ArrayList<>();

    /**
     * addHeaderView and addFooterView clear before adding, so each list holds at most one view.
     * That is why creation always uses entry 0.
     */
    private final ArrayList<ItemView> mHeaderList = new ArrayList<>(2);
    private final ArrayList<ItemView> mFooterList = new ArrayList<>(2);
    protected OnItemClickListener mClickListener;
    protected BaseListAdapter.OnItemLongClickListener mLongClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            ItemView header = mHeaderList.get(0);
            view = header.onCreateView(parent);
            return new RecyclerView.ViewHolder(view) {

            };
        }
        if (viewType == TYPE_FOOTER) {
            ItemView footer = mFooterList.get(0);
            view = footer.onCreateView(parent);
            return new RecyclerView.ViewHolder(view) {

            };
        }
        IViewHolder<T> iViewHolder = createViewHolder(viewType);
        view = iViewHolder.createItemView(parent);
        return new BaseViewHolder<>(view, iViewHolder);
    }

    protected abstract IViewHolder<T> createViewHolder(int viewType);


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Adapter positions run headers, then data, then footers. With one header, three items and
        // one footer, position 0 is the header, positions 1 to 3 bind data indices 0 to 2, and
        // position 4 is footer 0.
        if (position < mHeaderList.size()) {//bindView
            ItemView header = mHeaderList.get(position);
            header.onBindView(holder.itemView);
        } else if (position < mHeaderList.size() + getItemSize()) {//头部+list数据的大小
            BaseViewHolder<T> itemHolder = (BaseViewHolder<T>) holder;
            itemHolder.holder.onBind(getItem(position - mHeaderList.size()), position - mHeaderList.size());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // Rapid repeat clicks are dropped. Listeners receive the data index, not
                        // the adapter position.
                        if(FastClickUtil.isFastClick()) return;
                        mClickListener.onItemClick(v, position - mHeaderList.size());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true, consuming the long press, only when a listener is set and it
                    // reports that it handled the press.
                    return mLongClickListener != null && mLongClickListener.onItemLongClick(v, position - mHeaderList.size());
                }
            });
        } else {
            int footerIndex = position - mHeaderList.size() - getItemSize();
            ItemView footer = mFooterList.get(footerIndex);
            footer.onBindView(holder.itemView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderList.size()) {
            return TYPE_HEADER;
        } else if (position < mHeaderList.size() + getItemSize()) {
            return TYPE_ITEM;
        }
        position = position - (mHeaderList.size() + getItemSize());
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Total rows: 1 header, 3 items and 1 footer give 5.
        return mHeaderList.size() + getItemSize() + mFooterList.size();
    }

    /**
     * Same value as getItemSize: the number of data rows without headers or footers.
     */
    public int getBookCount() {
        return getItemSize();
    }

    public void addHeaderView(ItemView holder) {
        mHeaderList.clear();
        mHeaderList.add(holder);
        notifyDataSetChanged();
    }

    public void addFooterView(ItemView holder) {
        mFooterList.clear();
        mFooterList.add(holder);
        notifyDataSetChanged();
    }

    public void removeFooterView(ItemView holder) {
        // remove drops the view only if it is the one held. Otherwise the list is unchanged, but
        // the adapter still refreshes.
        mFooterList.remove(holder);
        notifyDataSetChanged();
    }

    public void removeHeaderView(ItemView holder) {
        mHeaderList.remove(holder);
        notifyDataSetChanged();
    }

    /**
     * 添加单个原始。即原始list的数据
     *
     * @param t
     */
    public void addItem(T t) {
        // The add and remove methods act on the data list only, so any position passed to them is
        // a data index without the header offset. Most of them call notifyDataSetChanged, which
        // redraws every row.
        mList.add(t);
        notifyDataSetChanged();
    }

    /**
     * 添加单个原始.即原始list的数据,同时刷新。
     *
     * @param t
     */
    public void addItem(int position, T t) {
        // Throws IndexOutOfBoundsException when position is below 0 or above the current data
        // size.
        mList.add(position, t);
        notifyDataSetChanged();
    }

    public void addItems(int position, List<T> list) {
        mList.addAll(position, list);
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        // Replaces the data rather than appending, the same as refreshItems; addItemsNoClear
        // appends instead.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addItemsNoClear(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(T t) {
        // Changes the list without notifying, like clear, so the view shows the old rows until
        // something else refreshes it.
        mList.remove(t);
    }

    public void removeItems(List<T> list) {
        // removeAll drops every element equal to any element of list, including duplicates.
        mList.removeAll(list);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取原始List的数据
     *
     * @param position
     * @return
     */
    public T getItem(int position) {
        // Takes a data index; onBindViewHolder subtracts the header count before calling it.
        return mList.get(position);
    }

    public List<T> getItems() {
        return mList;
    }

    public int getItemSize() {
        return mList.size();
    }

    public int getHeaderSize() {
        return mHeaderList.size();
    }

    public int getFotterSize() {
        return mFooterList.size();
    }

    public void refreshItems(List<T> dataList) {
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 仅仅清除下数据，单不刷新Ui
     */
    public void clear() {
        mList.clear();
    }

    /**
     * Item view
     */
    public interface ItemView {
        /**
         * 把布局Item 绑定到View上
         *
         * @param root 父布局
         * @return 返回一个完整的View
         */
        View onCreateView(ViewGroup root);

        /**
         * 绑定数据通过 hander.view
         *
         * @param view
         */
        void onBindView(@NonNull View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemLongClickListener(BaseListAdapter.OnItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
