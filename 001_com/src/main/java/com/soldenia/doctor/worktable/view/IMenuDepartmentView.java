package com.soldenia.doctor.worktable.view;

import java.util.List;

/**
 * The department picker of a hospital.
 */
public interface IMenuDepartmentView {
    /** The hospital's departments. */
    void bindData(List departments);
}
