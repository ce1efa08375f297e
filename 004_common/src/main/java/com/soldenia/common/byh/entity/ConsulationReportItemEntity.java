/*
 * Exposes one report-list row through getters only. With no setters and no constructor, the fields
 * stay at their defaults (null strings, 0 ints) unless reflection fills them, as a JSON
 * deserializer does.
 */
package com.soldenia.common.byh.entity;

/**
 * One row of the consultation report list (doctor and expert, patient, times, report state).
 */
public class ConsulationReportItemEntity {
    private String orderViewId;
    private String docHosName;
    private String docName;
    private String expertHosName;
    private String expertName;
    private String patientName;
    /**
     * Age is a string, not a number, so it may hold any text; sex beside it is an int code whose
     * values are not defined here.
     */
    private String patientAge;
    private int patientSex;
    /**
     * Begin, finish and report-update times are all kept as unparsed strings.
     */
    private String orderBeginTime;
    private String orderFinishTime;
    private String reportUpdateTimeStr;
    /**
     * An int flag rather than a boolean; nothing here limits it to 0 and 1.
     */
    private int isWrite;
    private String photoReport;

    public String getOrderViewId() {
        return orderViewId;
    }

    public String getDocHosName() {
        return docHosName;
    }

    public String getDocName() {
        return docName;
    }

    public String getExpertHosName() {
        return expertHosName;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public String getOrderBeginTime() {
        return orderBeginTime;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public String getReportUpdateTimeStr() {
        return reportUpdateTimeStr;
    }

    public int getIsWrite() {
        return isWrite;
    }

    public String getPhotoReport() {
        return photoReport;
    }
}
