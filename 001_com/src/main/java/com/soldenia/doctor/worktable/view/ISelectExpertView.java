package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;

import java.util.List;

/**
 * A hospital's experts, one page per department.
 */
public interface ISelectExpertView extends IBaseView {
    /** The departments, one page each. */
    void setPagesData(List departments);
}
