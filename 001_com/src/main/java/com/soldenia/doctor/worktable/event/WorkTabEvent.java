/*
 * Groups event types as static nested classes, so each kind of change is told apart by its class.
 * Most of them are empty markers whose type alone carries the meaning. The rest wrap a payload set
 * in the constructor, such as a PersonInfoBody, an EducationExperciseEneity with or without a
 * position, or a hospital or department name with its id.
 */
package com.soldenia.doctor.worktable.event;

import com.soldenia.common.byh.entity.EducationExperciseEneity;
import com.soldenia.common.byh.entity.PersonInfoBody;

public class WorkTabEvent {


    /**
     * An empty marker with no fields, so a receiver can react only to its type.
     */
    public static class UpdateUserInfo {

    }

    public static class UpdatePersonInfo {

    }

    //服务修改
    public static class ServiceSettingUpdate {


    }

    //技术服务修改
    public static class ServiceSettingPriceUpdate {

    }

    //资格证书

    public static class UpdatingQualifications {

        /**
         * Returns the PersonInfoBody passed to the constructor; the getter is named after the
         * event, not after a separate field.
         */
        public PersonInfoBody getUpdatingQualifications() {
            return personInfoBody;
        }

        public UpdatingQualifications(PersonInfoBody personInfoBody) {
            this.personInfoBody = personInfoBody;

        }

        private PersonInfoBody personInfoBody;
    }

    //上传服务器成功
    public static class UpdateDataSuccess {

    }

    /**
     * 教育经历添加的
     */
    public static class EduAdd {

        private EducationExperciseEneity educationExperciseEneity;

        public EduAdd(EducationExperciseEneity educationExperciseEneity) {
            this.educationExperciseEneity = educationExperciseEneity;
        }

        public EducationExperciseEneity getEducationExperciseEneity() {
            return educationExperciseEneity;
        }
    }

    /**
     * 教育经历确认的
     */
    public static class EduCommitEvent {
        /**
         * Both values are fixed at construction and have no setters; position is stored as given,
         * with no range check.
         */
        private int position;
        private EducationExperciseEneity educationExperciseEneity;

        public EduCommitEvent(int position, EducationExperciseEneity educationExperciseEneity) {
            this.position = position;
            this.educationExperciseEneity = educationExperciseEneity;
        }

        public int getPosition() {
            return position;
        }

        public EducationExperciseEneity getEducationExperciseEneity() {
            return educationExperciseEneity;
        }
    }

    /**
     * 教育经历删除的
     */
    public static class EduDelEvent {
        /**
         * Carries only the position; no education entry goes with this event.
         */
        private int position;

        public EduDelEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

    }


    /**
     * Two more empty markers that carry no data.
     */
    public static class  updatePracticeExperience {}

    public static class  deletePracticeExperience {}


    //选中的医院信息
    public static class  SelectHospitalInfo {

        /**
         * mHospitalId is the only mutable field in this class: after the one-argument constructor
         * it stays null until setmHospitalId is called, while the name is fixed at construction.
         */
        public String getmHospitalId() {
            return mHospitalId;
        }

        public void setmHospitalId(String mHospitalId) {
            this.mHospitalId = mHospitalId;
        }

        public SelectHospitalInfo(String name) {
            this.mHospitalName = name;
        }

        public SelectHospitalInfo(String name,String id) {
            this.mHospitalName = name;
            this.mHospitalId = id;
        }
        private  String mHospitalId;
        private String mHospitalName;
        public String getHospitalName() {
            return mHospitalName;
        }
    }

    //选中的科室
    public static class  SelectDepartmentInfo {

        /**
         * The name and the int id are both fixed at construction and have no setters, so a
         * different selection needs a new instance.
         */
        public SelectDepartmentInfo(String departmentName, int departmentNameId) {
            mDepartmentName = departmentName;
            mDepartmentNameId = departmentNameId;
        }

        private String mDepartmentName;
        private int mDepartmentNameId;

        public String getDepartmentName() {
            return mDepartmentName;
        }

        public int getDepartmentNameId() {
            return mDepartmentNameId;
        }
    }

    //更新头像
    public static class UpdateHeadIcon {

    }


}
