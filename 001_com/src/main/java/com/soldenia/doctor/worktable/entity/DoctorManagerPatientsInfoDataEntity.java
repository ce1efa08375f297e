package com.soldenia.doctor.worktable.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of my patients.
 */
public class DoctorManagerPatientsInfoDataEntity {
    private List<PageDataBean> pageData;

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    /**
     * One patient.
     */
    public static class PageDataBean implements Serializable {
        private int patientInfoId;
        private String name;
        private int gender;
        private int age;
        private String idCard;
        private String mobileNumber;
        /**
         * When the patient's record was made (UTC).
         */
        private String createTime;

        public int getPatientInfoId() {
            return patientInfoId;
        }

        public String getName() {
            return name;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
