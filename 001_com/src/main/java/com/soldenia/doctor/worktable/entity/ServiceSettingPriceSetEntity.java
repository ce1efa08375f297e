package com.soldenia.doctor.worktable.entity;

import java.util.List;

/**
 * Request body that switches a service group on (status 1) or off (-1) and sets its items' prices.
 */
public class ServiceSettingPriceSetEntity {
    private int doctorId;
    private String groupCode;
    private int status;
    private List<ListBean> list;

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The price of one item of the group.
     */
    public static class ListBean {
        private float amount;
        private String serviceCode;

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }
    }
}
