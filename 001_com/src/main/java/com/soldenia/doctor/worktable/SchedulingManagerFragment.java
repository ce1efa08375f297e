/*
 * Shows a doctor's weekly schedule as a grid in an ExcelPanel, above a paged list of schedule
 * orders. init asks the calendar presenter for data and sets up the panel, its adapter and the
 * empty containers. The result arrives in getScheduleSuccess and goes to loadData, which builds
 * day titles and morning and afternoon cells with genRowData and genCellData. loadData merges them
 * into rowTitles and cells, which persist across loads, and hands all three lists to the adapter.
 * The order list is separate: flushOrLoad asks the order presenter for pages, and tapping an order
 * opens its details fragment.
 */
package com.soldenia.doctor.worktable;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.base.ByBaseStateTitleFlushMoreFragment;
import com.soldenia.doctor.worktable.adapter.ScheduleManagerOrderListAdapter;
import com.soldenia.doctor.worktable.entity.ScheduleCalendarCellEntity;
import com.soldenia.doctor.worktable.entity.ScheduleCalendarColTitleEntity;
import com.soldenia.doctor.worktable.entity.ScheduleCalendarRowTitleEntity;
import com.soldenia.doctor.worktable.entity.ScheduleManagerOrgerListEntity;
import com.soldenia.doctor.worktable.entity.SchedulingManagerCalenderEntity;
import com.soldenia.doctor.worktable.presenter.IScheduleManagerCalendarPresenter;
import com.soldenia.doctor.worktable.presenter.IScheduleManagerOrderListPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ScheduleManagerCalendarPresenter;
import com.soldenia.doctor.worktable.presenter.impl.ScheduleManagerOrderListPresenter;
import com.soldenia.doctor.worktable.view.ISchedleManagerCalendarView;
import com.soldenia.doctor.worktable.view.IScheduleManagerOrderListView;
import com.soldenia.doctor.worktable.widget.CustomAdapter;
import com.soldenia.doctor.worktable.widget.ExcelPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description 排班管理
 */
public class SchedulingManagerFragment extends ByBaseStateTitleFlushMoreFragment<ScheduleManagerOrgerListEntity.PageDataBean> implements IToolView, ISchedleManagerCalendarView, IScheduleManagerOrderListView<ScheduleManagerOrgerListEntity.PageDataBean> {


    /**
     * The order presenter gets this fragment as its view, so its results come back through the
     * IScheduleManagerOrderListView callbacks.
     */
    IScheduleManagerOrderListPresenter mScheduleManagerOrderPresenter = new ScheduleManagerOrderListPresenter(this);
    private ScheduleManagerOrderListAdapter mAdapter = new ScheduleManagerOrderListAdapter(new ArrayList<>());
    IScheduleManagerCalendarPresenter mScheduleCalendarPresenter = new ScheduleManagerCalendarPresenter(this);
    /**
     * NAME[0] is the booking label for every cell that has a nonzero count.
     */
    public static final String[] NAME = {"挂号"};
    //一周七天
    public static final int PAGE_SIZE = 7;
    //上午和下午
    public static final int ROW_SIZE = 2;
    private ExcelPanel excelPanel;
    private CustomAdapter adapter;

    /**
     * Holds one title per day, across all loads so far; its order must match the inner lists of
     * cells.
     */
    private List<ScheduleCalendarRowTitleEntity> rowTitles;
    /**
     * Holds the morning and afternoon headers; loadData fills it once, on the first load.
     */
    private List<ScheduleCalendarColTitleEntity> colTitles;
    /**
     * The outer index is the period (0 morning, 1 afternoon), and the inner index is the day, in
     * the same order as rowTitles.
     */
    private List<List<ScheduleCalendarCellEntity>> cells;

    @Override
    public void init() {
        super.init();
        vToolTitleTextView.setText("排班管理");
        mScheduleCalendarPresenter.getScheduleManagerCalendarList(true);
        // Passes the tapped order and an index of 3 to the details fragment in a Bundle, then
        // pushes that fragment with start.
        mAdapter.setListener(item -> {
            RegisteredDoctorInfoDetailsFragment registeredDetailsFragment = new RegisteredDoctorInfoDetailsFragment();
            ScheduleManagerOrgerListEntity.PageDataBean scheduleOrderEntity = item;
            Bundle bundle = new Bundle();
            bundle.putInt("index", 3);
            bundle.putSerializable("registeredAllOrderEntity", scheduleOrderEntity);
            registeredDetailsFragment.setArguments(bundle);
            this.start(registeredDetailsFragment);
        });
        excelPanel = findViewById(rootView, R.id.content_container);
        //设置适配器
        adapter = new CustomAdapter(getActivity());
        excelPanel.setAdapter(adapter);
        //初始化数据容器
        initData();
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        flushOrLoad(false);
    }

    @Override
    protected BaseQuickAdapter<ScheduleManagerOrgerListEntity.PageDataBean, ? extends BaseViewHolder> getBaseQuickAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by_fragment_scheduling_manager;
    }

    @Override
    protected void flushOrLoad(boolean isGetMore) {
        // The same isGetMore flag goes to both of the presenter's parameters.
        mScheduleManagerOrderPresenter.getSchedulingOrderList(isGetMore, isGetMore);
    }

    @Override
    public void finishCurrentView() {
        // requireNonNull throws NullPointerException if the fragment is no longer attached to an
        // activity.
        Objects.requireNonNull(getActivity()).finish();
    }


    /**
     * Creates ROW_SIZE empty inner lists, because loadData calls cells.get(i) for each period. It
     * must run before any loadData call.
     */
    private void initData() {
        rowTitles = new ArrayList<>();
        colTitles = new ArrayList<>();
        cells = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            cells.add(new ArrayList<>());
        }
    }

    /**
     * 用于下拉刷新后的加载更多或者上拉加载下一页
     *
     * @param history 是否是历史数据
     * @param sMCEntity 排班日历数据
     */
    private void loadData(boolean history, List<SchedulingManagerCalenderEntity> sMCEntity) {
        // genRowData and genCellData read exactly PAGE_SIZE entries, so a list with fewer than 7
        // items throws IndexOutOfBoundsException.
        List<ScheduleCalendarRowTitleEntity> rowTitles1 = genRowData(sMCEntity);
        List<List<ScheduleCalendarCellEntity>> cells1 = genCellData(sMCEntity);
        //加载历史数据
        if (history) {
            // History is put at index 0 of the titles and of each period's row, so day columns
            // stay aligned. For example, a first week gives 7 titles; a history load then gives
            // 14, with the new week first.
            rowTitles.addAll(0, rowTitles1);
            for (int i = 0; i < cells1.size(); i++) {
                cells.get(i).addAll(0, cells1.get(i));
            }
            if (excelPanel != null) {
                // Tells the panel that PAGE_SIZE columns were added in front of the current ones.
                excelPanel.addHistorySize(PAGE_SIZE);
            }
        } else {
            rowTitles.addAll(rowTitles1);
            for (int i = 0; i < cells1.size(); i++) {
                cells.get(i).addAll(cells1.get(i));
            }
        }
        // The morning and afternoon headers never change, so they are built only while the list is
        // still empty.
        if (colTitles.size() == 0) {
            colTitles.addAll(genColData());
        }
        adapter.setAllData(colTitles, rowTitles, cells);
        adapter.enableFooter();
        adapter.enableHeader();
    }

    /**
     * 生成新的竖排内容
     *
     * @param sMCEntity 排班日历数据
     * @return 日期标题列表
     */
    private List<ScheduleCalendarRowTitleEntity> genRowData(List<SchedulingManagerCalenderEntity> sMCEntity) {
        // Makes one title per day from the first PAGE_SIZE entries. The week value is turned into
        // text with String.valueOf.
        List<ScheduleCalendarRowTitleEntity> rowTitles = new ArrayList<>();
        for (int i = 0; i < PAGE_SIZE; i++) {
            ScheduleCalendarRowTitleEntity rowTitle = new ScheduleCalendarRowTitleEntity();
            rowTitle.setDateString(sMCEntity.get(i).getRegistrationDate());
            rowTitle.setWeekString(String.valueOf(sMCEntity.get(i).getWeek()));
            rowTitles.add(rowTitle);
        }


        return rowTitles;
    }

    /**
     * ROW_SIZE is 2, so the loop takes both branches: index 0 is labelled morning and index 1
     * afternoon.
     */
    private List<ScheduleCalendarColTitleEntity> genColData() {
        List<ScheduleCalendarColTitleEntity> colTitles = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            ScheduleCalendarColTitleEntity colTitle = new ScheduleCalendarColTitleEntity();
            if (i == 0) {
                colTitle.setRoomTypeName("上午");
            } else if (i == 1) {
                colTitle.setRoomTypeName("下午");
            }
            colTitles.add(colTitle);
        }
        return colTitles;
    }

    /**
     * 根据参数生成cell数据
     *
     * @param sMCEntity 排班日历数据
     * @return 上午、下午两行的cell数据
     */
    private List<List<ScheduleCalendarCellEntity>> genCellData(List<SchedulingManagerCalenderEntity> sMCEntity) {
        // Builds one row per period, reading getAmNum for row 0 and getPmNum for row 1. For
        // example, amNum 3 and pmNum 0 give a morning cell with status 1, channelName "3" and
        // bookingName NAME[0]. The afternoon cell gets status 0 and no names.
        List<List<ScheduleCalendarCellEntity>> cells = new ArrayList<>();
        for (int i = 0; i < ROW_SIZE; i++) {
            List<ScheduleCalendarCellEntity> cellList = new ArrayList<>();
            cells.add(cellList);

            if (i == 0) {
                for (int j = 0; j < PAGE_SIZE; j++) {
                    ScheduleCalendarCellEntity cell = new ScheduleCalendarCellEntity();
                    if (sMCEntity.get(j).getAmNum() != 0) {
                        cell.setStatus(1);
                        cell.setChannelName(String.valueOf(sMCEntity.get(j).getAmNum()));
                        cell.setBookingName(NAME[0]);
                    } else {
                        cell.setStatus(0);
                    }
                    cellList.add(cell);
                }
            } else if (i == 1) {
                for (int j = 0; j < PAGE_SIZE; j++) {
                    ScheduleCalendarCellEntity cell = new ScheduleCalendarCellEntity();
                    if (sMCEntity.get(j).getPmNum() != 0) {
                        cell.setStatus(1);
                        cell.setChannelName(String.valueOf(sMCEntity.get(j).getPmNum()));
                        cell.setBookingName(NAME[0]);
                    } else {
                        cell.setStatus(0);
                    }
                    cellList.add(cell);
                }
            }
        }
        return cells;
    }

    /**
     * 获取日程数据成功回调
     *
     * @param scheduleCalenderEntity 排班日历数据
     */
    @Override
    public void getScheduleSuccess(List<SchedulingManagerCalenderEntity> scheduleCalenderEntity) {
        // Calendar results are always appended as newer data here, never prepended as history.
        loadData(false, scheduleCalenderEntity);
    }

    @Override
    public int showContentLayout() {
        return R.id.vRefreshLayout;
    }
}
