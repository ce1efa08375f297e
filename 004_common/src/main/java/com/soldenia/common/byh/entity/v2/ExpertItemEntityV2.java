/*
 * Describes one expert for the v2 expert lists and the order form: profile, hospital, department,
 * and a status and price for each service. Besides the list data, parse rebuilds a partial expert
 * from an order so the order form can be filled again. After creation, only the two prices and the
 * two open-service flags can be changed through setters.
 */
package com.soldenia.common.byh.entity.v2;

import com.soldenia.common.byh.entity.OrderDetailEntity;
import java.io.Serializable;

/**
 * An expert of the v2 expert lists: profile, hospital and departments, and per service
 * (video, image-text, remote clinic) its status (-1 or null = not opened) and price.
 * Passed to the order form as a Serializable.
 */
public class ExpertItemEntityV2 implements Serializable {
    private long doctorId;
    private String name;
    private String headPortrait;
    private String profession;
    private String speciality;
    private String regHospitalName;
    private int hospitalId;
    private Integer hospitalDeptId;
    private String hospitalDeptName;
    private Integer stdSecondDeptId;
    /**
     * The status and price fields are boxed types, so they can be null. Any caller that unboxes
     * them to int or double must check for null first. For example,
     * `getVideoPrice().doubleValue()` throws on an expert built by parse.
     */
    private Integer videoStatus;
    private Double videoPrice;
    private Integer graphicStatus;
    private Double graphicPrice;
    private Integer remoteClcStatus;
    private Double remotelcPrice;
    /**
     * These two flags are plain booleans and default to false. They are not derived from
     * videoStatus or graphicStatus anywhere in this class, so they hold only what their setters
     * were given.
     */
    private boolean openVideoService;
    private boolean openGraphService;

    public long getDoctorId() {
        return doctorId;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getProfession() {
        return profession;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getRegHospitalName() {
        return regHospitalName;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public Integer getHospitalDeptId() {
        return hospitalDeptId;
    }

    public String getHospitalDeptName() {
        return hospitalDeptName;
    }

    public Integer getStdSecondDeptId() {
        return stdSecondDeptId;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public Double getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(Double videoPrice) {
        this.videoPrice = videoPrice;
    }

    public Integer getGraphicStatus() {
        return graphicStatus;
    }

    public Double getGraphicPrice() {
        return graphicPrice;
    }

    public void setGraphicPrice(Double graphicPrice) {
        this.graphicPrice = graphicPrice;
    }

    public Integer getRemoteClcStatus() {
        return remoteClcStatus;
    }

    public Double getRemotelcPrice() {
        return remotelcPrice;
    }

    public boolean isOpenVideoService() {
        return openVideoService;
    }

    public void setOpenVideoService(boolean openVideoService) {
        this.openVideoService = openVideoService;
    }

    public boolean isOpenGraphService() {
        return openGraphService;
    }

    public void setOpenGraphService(boolean openGraphService) {
        this.openGraphService = openGraphService;
    }

    /**
     * The expert of an order, for filling the order form again: id, name, hospital and
     * department as the order names them.
     */
    public static ExpertItemEntityV2 parse(OrderDetailEntity order) {
        // Only six fields come from the order. Profile text, stdSecondDeptId and every status and
        // price stay null, and both open flags stay false. Code that reads those values from a
        // parsed expert gets nulls, not the list values.
        ExpertItemEntityV2 expert = new ExpertItemEntityV2();
        expert.doctorId = order.getExpertId();
        expert.name = order.getExpertName();
        expert.regHospitalName = order.getExpertHosName();
        expert.hospitalId = order.getExpertHosId();
        expert.hospitalDeptId = order.getExpertDepId();
        expert.hospitalDeptName = order.getExpertDepName();
        return expert;
    }
}
