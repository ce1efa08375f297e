package com.soldenia.doctor.worktable.view;

import com.soldenia.doctor.worktable.entity.SchoolEntity;

import java.util.List;

/**
 * Receives the schools that match a search (SchoolSearchPresent).
 */
public interface SchoolDatasView {
    void bindSchoolDatas(List<SchoolEntity> schoolEntities);

    void onError(String msg);
}
