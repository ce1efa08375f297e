package com.soldenia.doctor.worktable.presenter;

/**
 * parentId and COrgId are boxed Long, so callers may pass null.
 */
public interface IMenuDepartmentPresenter {

    /**
     * 获取列表数据
     *
     * @param parentId   父类 ID
     * @param COrgId     发布医院ID
     * @param department
     */
    void getMenuDepartmentDatas(Long parentId, Long COrgId, String department);
}
