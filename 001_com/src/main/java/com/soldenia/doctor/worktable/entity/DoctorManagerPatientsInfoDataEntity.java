/*
 * A page of patients: a list of rows, each holding a patient's identity, contact, age, gender and
 * creation time.
 */
package com.soldenia.doctor.worktable.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the doctor's patients.
 */
public class DoctorManagerPatientsInfoDataEntity {
    /**
     * The field has no initializer and stays null unless filled, so check it before iterating.
     */
    private List<PageDataBean> pageData;

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    /**
     * One patient: gender 1 is male; createTime is UTC.
     */
    public static class PageDataBean implements Serializable {
        /**
         * Fixed at 1. Change it when a field change makes older serialized rows unreadable.
         */
        private static final long serialVersionUID = 1L;

        private String name;
        private int gender;
        private int age;
        private String createTime;
        private String idCard;
        private String mobileNumber;
        /**
         * An int id, as opposed to the string idCard above.
         */
        private int patientInfoId;

        public String getName() {
            return name;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public int getPatientInfoId() {
            return patientInfoId;
        }
    }
}
