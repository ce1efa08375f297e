package com.soldenia.doctor.worktable.presenter;

/**
 * Parameter order differs from the doc order: level sits between provinceCode and cityCode, and
 * scheduling comes before id, so positional arguments are easy to swap.
 */
public interface IExpertListPresenter {
    /**
     * 获取筛选专家
     *
     * @param isRefresh    刷新 还是加载
     * @param keyword      关键字
     * @param level        级别
     * @param department   科室
     * @param provinceCode 省code
     * @param cityCode     市Code
     * @param page         页
     * @param pageSize     条数
     */
    void getFilterExpertList(boolean isRefresh, String keyword, String department, String provinceCode, int level, String cityCode, int page, int pageSize);


    /**
     * 获取专家列表
     *
     * @param isRefresh  刷新 还是加载
     * @param id         二级ID
     * @param keyword    关键字
     * @param scheduling 排班
     * @param page       页
     */
    void getExpertList(boolean isRefresh, String keyword, int scheduling, long id, int page);

}
