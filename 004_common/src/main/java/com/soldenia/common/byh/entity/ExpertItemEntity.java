package com.soldenia.common.byh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An expert of the (v1) expert list: the expert's detail, the services offered and whether
 * video and image-text consultation are open. Passed to the order form as a Serializable.
 */
public class ExpertItemEntity implements Serializable {
    private ExpertInfoEntity doctorDetailInfoEntity;
    private List<ExpertServiceEntity> doctorServiceInfoEntityList;
    private boolean openVideoService;
    private boolean openGraphService;

    public ExpertInfoEntity getDoctorDetailInfoEntity() {
        return doctorDetailInfoEntity;
    }

    public void setDoctorDetailInfoEntity(ExpertInfoEntity doctorDetailInfoEntity) {
        this.doctorDetailInfoEntity = doctorDetailInfoEntity;
    }

    public List<ExpertServiceEntity> getDoctorServiceInfoEntityList() {
        return doctorServiceInfoEntityList;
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
     * The expert of an order, for filling the order form again: the detail carries the expert's
     * id; the services are not part of an order and stay empty.
     */
    public static ExpertItemEntity parse(OrderDetailEntity order) {
        ExpertItemEntity item = new ExpertItemEntity();
        ExpertInfoEntity detail = new ExpertInfoEntity();
        detail.setUserId(String.valueOf(order.getExpertId()));
        item.doctorDetailInfoEntity = detail;
        item.doctorServiceInfoEntityList = new ArrayList<>();
        return item;
    }
}
