/*
 * Carries one record of profile, credential, hospital and department data as a flat mutable bean.
 * Each private field has a plain getter and setter pair that stores or returns the value
 * unchanged, with no validation, defaulting or conversion. Unset String fields stay null and unset
 * int or float fields stay 0, so a caller reading an id of 0 cannot tell an unset value from a
 * real 0.
 */
package com.soldenia.doctor.worktable.entity.v2;

public class DocDetailEntity {

    private String areaCode;
    private String badgeUrl;
    /**
     * Kept as a float, so the amount is a binary floating-point value and some decimal fractions
     * are not exact; for example 0.1 is stored as the nearest float, not as exactly one tenth.
     */
    private float balance;
    private String contactMobile;
    /**
     * Both timestamps are raw strings: no format is parsed or checked, and nothing keeps
     * createTime and updateTime in order relative to each other.
     */
    private String createTime;
    /**
     * The four credential fields are set one by one; nothing checks that credNo fits credType or
     * that both the front and back strings are present.
     */
    private String credBack;
    private String credFront;
    private String credNo;
    private String credType;
    /**
     * Stored as a string with no date parsing or format check.
     */
    private String dob;
    /**
     * doctorType and gender accept any int with no range check, and 0 is also their value before a
     * setter runs.
     */
    private int doctorType;
    private String email;
    private int gender;
    private String headPortrait;
    /**
     * The department id and name are separate fields, so setting one never updates the other;
     * callers must keep each id paired with its matching name.
     */
    private int hospitalDeptId;
    private String hospitalDeptName;
    /**
     * hospitalId, id and organId are plain ints; 0 doubles as the unset value, so a real id of 0
     * cannot be told apart from a missing one.
     */
    private int hospitalId;
    private int id;
    private String name;
    private String nation;
    private int organId;
    private String personalizedSignature;
    private String position;
    private String profession;
    private String professionCode;
    private String profile;
    private String realnameId;
    private String registerMobile;
    private String speciality;
    /**
     * The standard first and second department ids and names follow the same rule: each id and
     * name pair is set separately and is not checked against the other.
     */
    private int stdFirstDeptId;
    private String stdFirstDeptName;
    private int stdSecondDeptId;
    private String stdSecondDeptName;
    private String updateTime;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public float getBalance() {
        return balance;
    }

    /**
     * Any float is accepted, including negative values and NaN, since the setter only assigns.
     */
    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCredBack() {
        return credBack;
    }

    public void setCredBack(String credBack) {
        this.credBack = credBack;
    }

    public String getCredFront() {
        return credFront;
    }

    public void setCredFront(String credFront) {
        this.credFront = credFront;
    }

    public String getCredNo() {
        return credNo;
    }

    public void setCredNo(String credNo) {
        this.credNo = credNo;
    }

    public String getCredType() {
        return credType;
    }

    public void setCredType(String credType) {
        this.credType = credType;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public int getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(int doctorType) {
        this.doctorType = doctorType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getHospitalDeptId() {
        return hospitalDeptId;
    }

    public void setHospitalDeptId(int hospitalDeptId) {
        this.hospitalDeptId = hospitalDeptId;
    }

    public String getHospitalDeptName() {
        return hospitalDeptName;
    }

    public void setHospitalDeptName(String hospitalDeptName) {
        this.hospitalDeptName = hospitalDeptName;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public int getOrganId() {
        return organId;
    }

    public void setOrganId(int organId) {
        this.organId = organId;
    }

    public String getPersonalizedSignature() {
        return personalizedSignature;
    }

    public void setPersonalizedSignature(String personalizedSignature) {
        this.personalizedSignature = personalizedSignature;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getRealnameId() {
        return realnameId;
    }

    public void setRealnameId(String realnameId) {
        this.realnameId = realnameId;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public int getStdFirstDeptId() {
        return stdFirstDeptId;
    }

    public void setStdFirstDeptId(int stdFirstDeptId) {
        this.stdFirstDeptId = stdFirstDeptId;
    }

    public String getStdFirstDeptName() {
        return stdFirstDeptName;
    }

    public void setStdFirstDeptName(String stdFirstDeptName) {
        this.stdFirstDeptName = stdFirstDeptName;
    }

    public int getStdSecondDeptId() {
        return stdSecondDeptId;
    }

    public void setStdSecondDeptId(int stdSecondDeptId) {
        this.stdSecondDeptId = stdSecondDeptId;
    }

    public String getStdSecondDeptName() {
        return stdSecondDeptName;
    }

    public void setStdSecondDeptName(String stdSecondDeptName) {
        this.stdSecondDeptName = stdSecondDeptName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
