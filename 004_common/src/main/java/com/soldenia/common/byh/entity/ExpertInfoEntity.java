/*
 * Holds an expert's detail in two layers. The outer object keeps the user id and account status,
 * and getUserInfoVO hands out the nested profile bean. Only userId has a setter, so code can build
 * a detail that carries nothing but the expert's id, while every other field has a getter only.
 * Both classes are Serializable, and the nested bean must stay so for a filled outer object to
 * serialize.
 */
package com.soldenia.common.byh.entity;

import java.io.Serializable;

/**
 * A doctor's (expert's) detail: account (verification) status, user id and the profile
 * (userInfoVO). Also the detail part of an expert list item, hence Serializable.
 */
public class ExpertInfoEntity implements Serializable {
    /**
     * A detail built with only this id set leaves accountStatus at 0 and userInfoVO null.
     */
    private String userId;
    /**
     * An int status with no range checked here; an unset status also reads 0.
     */
    private int accountStatus;
    private UserInfoVOBean userInfoVO;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    /**
     * Null when the profile was never filled, as in a detail that carries only a user id, so
     * callers must check before reading the profile.
     */
    public UserInfoVOBean getUserInfoVO() {
        return userInfoVO;
    }

    /**
     * The doctor's profile: name, portrait, title, speciality, ID card and badge,
     * hospital and its department, and the standard departments.
     */
    public static class UserInfoVOBean implements Serializable {
        private String name;
        private String headPortrait;
        private String profession;
        private String professionCode;
        private String profile;
        private String speciality;
        /**
         * The ID-card number and the two card-image strings are plain text; no format is checked.
         */
        private String credNo;
        private String credFront;
        private String credBack;
        private String badgeUrl;
        private String areaCode;
        /**
         * The hospital id is a string, while the department ids below are ints that read 0 when
         * absent.
         */
        private String hospitalId;
        private String hospitalCode;
        private String hospitalName;
        private int hospitalDeptId;
        private String hospitalDeptName;
        /**
         * Both the first- and second-level standard department come as an int id with its own name
         * string; nothing keeps each pair consistent.
         */
        private int stdFirstDeptId;
        private String stdFirstDeptName;
        private int stdSecondDeptId;
        private String stdSecondDeptName;

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getProfession() {
            return profession;
        }

        public String getProfessionCode() {
            return professionCode;
        }

        public String getProfile() {
            return profile;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getCredNo() {
            return credNo;
        }

        public String getCredFront() {
            return credFront;
        }

        public String getCredBack() {
            return credBack;
        }

        public String getBadgeUrl() {
            return badgeUrl;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalCode() {
            return hospitalCode;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getHospitalDeptId() {
            return hospitalDeptId;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public int getStdFirstDeptId() {
            return stdFirstDeptId;
        }

        public String getStdFirstDeptName() {
            return stdFirstDeptName;
        }

        public int getStdSecondDeptId() {
            return stdSecondDeptId;
        }

        public String getStdSecondDeptName() {
            return stdSecondDeptName;
        }
    }
}
