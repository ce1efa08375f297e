package com.soldenia.common.byh.event;

import com.soldenia.common.byh.entity.v2.HospitalEntityV2;

import java.util.List;

/**
 * The EventBus events the pages of the app exchange.
 */
public class ByhCommEvent {

    /** The doctor logged in. */
    public static class LoginOkEvent {
    }

    /** The doctor logged out: pages drop the doctor's data. */
    public static class ExitAppOk {
    }

    /** Close the page that is waiting for it (e.g. the report writer after the report is saved). */
    public static class FinishPageEvent {
    }

    /** Reload the order list. */
    public static class FlushList {
    }

    /** Show the main tab bar again. */
    public static class ShowMainBarEvent {
    }

    /** Reload the expert lists with a new search key (posted sticky). */
    public static class FlushExpertList {
        public String searchKey;
    }

    /** The doctor's speciality, for the page that edits it (posted sticky). */
    public static class SpecialityEvent {
        private final String speciality;

        public SpecialityEvent(String speciality) {
            this.speciality = speciality;
        }

        public String getSpeciality() {
            return speciality;
        }
    }

    /** A city picked in the city list. */
    public static class CityEntity {
        private final String code;
        private final String name;

        public CityEntity(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /** A school picked or typed in the school search. */
    public static class SchoolDataEvent {
        private final String schoolName;

        public SchoolDataEvent(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }

    /** A hospital picked in the hospital list, with the area code the list showed. */
    public static class HosEntityEvent {
        private final HospitalEntityV2 mHosEntity;
        private final String areaCode;

        public HosEntityEvent(HospitalEntityV2 hosEntity, String areaCode) {
            this.mHosEntity = hosEntity;
            this.areaCode = areaCode;
        }

        public HospitalEntityV2 getmHosEntity() {
            return mHosEntity;
        }
    }

    /** Show the hospitals of another area (code and city name) in the hospital lists. */
    public static class UpdateHosListEvent {
        private final String code;
        private final String cityName;

        public UpdateHosListEvent(String code, String cityName) {
            this.code = code;
            this.cityName = cityName;
        }

        public String getCode() {
            return code;
        }

        public String getCityName() {
            return cityName;
        }
    }

    /** State of loading the doctor's data for the personal centre: 4096 loading, 4097 done, 4098 failed. */
    public static class UpdatePersonalCenter {
        private final int status;

        public UpdatePersonalCenter(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** Images picked for upload, and the id of the view that asked for them. */
    public static class UploadImg {
        private final int viewId;
        private final List<String> photoInfoList;

        public UploadImg(int viewId, List<String> photoInfoList) {
            this.viewId = viewId;
            this.photoInfoList = photoInfoList;
        }

        public int getViewId() {
            return viewId;
        }

        public List<String> getPhotoInfoList() {
            return photoInfoList;
        }
    }

    /**
     * A department picked in a department list: the hospital's department (code, name), the
     * department id and name shown, and the standard first- and second-level departments.
     */
    public static class HosDeptDataEvent {
        private String hosDeptCode;
        private String hosDeptName;
        private String stdDeptId;
        private String stdDeptName;
        private String stdFirstDeptCode;
        private String stdFirstDeptName;
        private String stdSecondDeptCode;
        private String stdSecondDeptName;

        public void setHosDeptCode(String hosDeptCode) {
            this.hosDeptCode = hosDeptCode;
        }

        public String getHosDeptName() {
            return hosDeptName;
        }

        public void setHosDeptName(String hosDeptName) {
            this.hosDeptName = hosDeptName;
        }

        public String getStdDeptId() {
            return stdDeptId;
        }

        public void setStdDeptId(String stdDeptId) {
            this.stdDeptId = stdDeptId;
        }

        public String getStdDeptName() {
            return stdDeptName;
        }

        public void setStdDeptName(String stdDeptName) {
            this.stdDeptName = stdDeptName;
        }

        public String getStdFirstDeptCode() {
            return stdFirstDeptCode;
        }

        public void setStdFirstDeptCode(String stdFirstDeptCode) {
            this.stdFirstDeptCode = stdFirstDeptCode;
        }

        public String getStdFirstDeptName() {
            return stdFirstDeptName;
        }

        public void setStdFirstDeptName(String stdFirstDeptName) {
            this.stdFirstDeptName = stdFirstDeptName;
        }

        public String getStdSecondDeptCode() {
            return stdSecondDeptCode;
        }

        public void setStdSecondDeptCode(String stdSecondDeptCode) {
            this.stdSecondDeptCode = stdSecondDeptCode;
        }

        public String getStdSecondDeptName() {
            return stdSecondDeptName;
        }

        public void setStdSecondDeptName(String stdSecondDeptName) {
            this.stdSecondDeptName = stdSecondDeptName;
        }
    }
}
