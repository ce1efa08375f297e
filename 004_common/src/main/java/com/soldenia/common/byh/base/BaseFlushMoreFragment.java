package com.soldenia.common.byh.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldenia.common.R;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IFlushMoreView;

import java.util.List;

/**
 * A paged list page: a SmartRefreshLayout around a RecyclerView that shows mAdapter.
 * <p>
 * The views are the layout's vRefreshLayout and vRecyclerView; a layout that names them otherwise
 * gives its first SmartRefreshLayout, and the first RecyclerView inside it. init() finds them and
 * takes the adapter from getBaseQuickAdapter(); onInitComplete() takes it again if it was not
 * ready then, and asks for the first page. Pulling down asks for the first page again
 * (flushOrLoad(false)); pulling up, or showing the last row, asks for the next page
 * (flushOrLoad(true)) unless one is on its way or the last page has come.
 * <p>
 * The presenter answers through IFlushMoreView (see BasePresenter.fullData): bindData replaces the
 * rows, addMore appends them, noMore ends the paging, noData empties the list; error() ends a
 * refresh or load that failed.
 */
public abstract class BaseFlushMoreFragment<T> extends BaseFragment implements IFlushMoreView<T> {

    protected BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;
    protected RecyclerView vRecyclerView;
    protected SmartRefreshLayout vRefreshLayout;

    /** A next page has been asked for and has not come yet. */
    private boolean mLoadingMore;
    /** The last page has come: no next page is asked for until the list is loaded afresh. */
    private boolean mNoMore;

    /** Asks the presenter for the first page (false) or for the next one (true). */
    protected abstract void flushOrLoad(boolean isGetMore);

    /** The adapter of the list; called until it gives one. */
    protected abstract BaseQuickAdapter<T, ? extends BaseViewHolder> getBaseQuickAdapter();

    @Override
    public void init() {
        vRefreshLayout = rootView.findViewById(R.id.vRefreshLayout);
        if (vRefreshLayout == null) {
            vRefreshLayout = findFirst(rootView, SmartRefreshLayout.class);
        }
        vRecyclerView = rootView.findViewById(R.id.vRecyclerView);
        if (vRecyclerView == null) {
            vRecyclerView = findFirst(vRefreshLayout != null ? vRefreshLayout : rootView, RecyclerView.class);
        }
        if (vRecyclerView == null) {
            throw new IllegalStateException(getClass().getName() + ": the layout has no RecyclerView for the list");
        }
        if (vRecyclerView.getLayoutManager() == null) {
            vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        if (vRefreshLayout != null) {
            vRefreshLayout.setOnRefreshListener(refreshLayout -> flushOrLoad(false));
            vRefreshLayout.setOnLoadmoreListener(refreshLayout -> requestMore());
        }
        attachAdapter();
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        attachAdapter();
        flushOrLoad(false);
    }

    private void attachAdapter() {
        if (mAdapter == null) {
            mAdapter = getBaseQuickAdapter();
        }
        if (mAdapter != null && vRecyclerView.getAdapter() != mAdapter) {
            vRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this::requestMore, vRecyclerView);
        }
    }

    private void requestMore() {
        if (mLoadingMore || mNoMore) {
            finishLoading();
            return;
        }
        mLoadingMore = true;
        flushOrLoad(true);
    }

    @Override
    public void bindData(List<T> datas) {
        mNoMore = false;
        mLoadingMore = false;
        finishLoading();
        if (mAdapter != null) {
            mAdapter.setNewData(datas);
        }
    }

    @Override
    public void addMore(List<T> datas) {
        mLoadingMore = false;
        finishLoading();
        if (mAdapter != null) {
            mAdapter.addData(datas);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void noMore() {
        mNoMore = true;
        mLoadingMore = false;
        finishLoading();
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void noData() {
        mNoMore = true;
        mLoadingMore = false;
        finishLoading();
        if (mAdapter != null) {
            mAdapter.setNewData(null);
            mAdapter.loadMoreEnd();
        }
    }

    /** A load failed: the refresh or load-more ends, and the next pull or last row asks again. */
    @Override
    public void error() {
        super.error();
        mLoadingMore = false;
        finishLoading();
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }

    private void finishLoading() {
        if (vRefreshLayout != null) {
            vRefreshLayout.finishRefresh();
            vRefreshLayout.finishLoadmore();
        }
    }

    private static <V extends View> V findFirst(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
