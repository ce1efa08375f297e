package com.soldenia.doctor.worktable.entity;

import java.util.List;

/**
 * One page of the registrations with the doctor, as the schedule screen lists them.
 */
public class ScheduleManagerOrgerListEntity {
    private List<PageDataBean> pageData;

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    /**
     * One registration of the page.
     */
    public static class PageDataBean extends DoctorRegisteredAllOrderEntity {
        private static final long serialVersionUID = 1L;
    }
}
