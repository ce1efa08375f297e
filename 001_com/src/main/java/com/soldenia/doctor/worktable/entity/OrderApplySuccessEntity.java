/*
 * Holds the order record that createNewOrder returns in both API interfaces. It is a mutable bean
 * with one private field, a getter and a setter per value, plus a toString that prints every
 * field. It has no logic of its own: no value is validated, defaulted or derived, only stored and
 * handed back. Ids, counts and codes are primitives that read as 0 until set, and times, uuids,
 * urls and names are Strings that read as null until set. Its values can be passed on to later
 * calls such as uploadPatientSign, getOrderDetail or getOrderPayStatus.
 */
package com.soldenia.doctor.worktable.entity;

/**
 * @ClassName OrderApplySuccessEntity
 * @Description 会诊申请提交成功后返回的订单信息
 */
public class OrderApplySuccessEntity {

    /**
     * id is a long, the widest id here, and ClcOutDeptApi.expertAcceptOrder takes a long orderId.
     * uploadPatientSign and cancleOrder take orderId as a String, so it must be turned into text
     * first, e.g. String.valueOf(12345L) gives "12345".
     */
    private long id;
    /**
     * status is a bare int with no named constants in this type, so its codes are whatever the
     * response carries, and an unset object reads 0.
     */
    private int status;
    /**
     * createTime, updateTime and every other time field here are kept as Strings and never parsed,
     * so their format is the server's and any comparison has to parse them first.
     */
    private String createTime;
    private String updateTime;
    /**
     * viewId is a String, the same type as the viewId parameter of getOrderPayStatus and the
     * orderViewId parameter of getOrderDetail.
     */
    private String viewId;
    private int type;
    private int applicationChannels;
    private int deptType;
    /**
     * caseId is an int and caseUuid a separate String, so two identifiers for the case travel side
     * by side.
     */
    private int caseId;
    private String caseUuid;
    /**
     * userId is held as a String, unlike the int doctor and expert ids below.
     */
    private String userId;
    private String subUserUuid;
    /**
     * expertId is an int, the same type getSubscribeTime takes as its expertId parameter.
     */
    private int expertId;
    private int expertType;
    private int expertDepId;
    private int expertHospitalId;
    private int doctorId;
    private int doctorDepId;
    private int doctorHospitalId;
    /**
     * consultationDate and consultationTime are separate Strings, the same split that
     * subscribeExpert uses for its consultationDate and consultationTime parameters.
     */
    private String consultationDate;
    private String consultationTime;
    /**
     * consultationDur and videoDur are bare ints with no unit recorded in this type.
     */
    private int consultationDur;
    private String receiveTime;
    private int orderMode;
    private String videoTime;
    private int videoDur;
    private int source;
    /**
     * closedTime, closerType and closerId keep their defaults, null and 0, unless the response
     * fills them.
     */
    private String closedTime;
    private int closerType;
    private int closerId;
    private int openId;
    private String remark;
    private String consultationOpinionUuid;
    private String consultationRequestUuid;
    private String attachmentIds;
    /**
     * price is a double, so amounts are binary floating-point values; 0.1 + 0.2 yields
     * 0.30000000000000004, so money sums or comparisons need rounding or BigDecimal.
     */
    private double price;
    private String paymentVoucher;
    private int initiatorType;
    /**
     * patientSignature is a String, the same type uploadPatientSign sends as its patientSignature
     * query value.
     */
    private String patientSignature;
    private int payType;
    private String payTime;
    private String beginTime;
    private String finishTime;
    /**
     * patientSignerRelationship is an int here, but the three-argument uploadPatientSign in
     * ClcOutDeptApi sends it as a String, so it must be converted, e.g. 2 becomes "2".
     */
    private int patientSignerRelationship;
    private String videoId;
    private String videoUrl;
    private String dcmPackUrl;
    /**
     * The name fields from patientName to doctorHosName carry display text alongside the numeric
     * ids above; nothing here links a name to its id.
     */
    private String patientName;
    private String expertName;
    private String doctorName;
    private String expertDeptName;
    private String expertHosName;
    private String doctorDetpName;
    private String doctorHosName;

    /**
     * Getters return the field as stored and setters overwrite it without checks, so a null String
     * or a 0 passes through unchanged.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApplicationChannels() {
        return applicationChannels;
    }

    public void setApplicationChannels(int applicationChannels) {
        this.applicationChannels = applicationChannels;
    }

    public int getDeptType() {
        return deptType;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public String getCaseUuid() {
        return caseUuid;
    }

    public void setCaseUuid(String caseUuid) {
        this.caseUuid = caseUuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubUserUuid() {
        return subUserUuid;
    }

    public void setSubUserUuid(String subUserUuid) {
        this.subUserUuid = subUserUuid;
    }

    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public int getExpertType() {
        return expertType;
    }

    public void setExpertType(int expertType) {
        this.expertType = expertType;
    }

    public int getExpertDepId() {
        return expertDepId;
    }

    public void setExpertDepId(int expertDepId) {
        this.expertDepId = expertDepId;
    }

    public int getExpertHospitalId() {
        return expertHospitalId;
    }

    public void setExpertHospitalId(int expertHospitalId) {
        this.expertHospitalId = expertHospitalId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getDoctorDepId() {
        return doctorDepId;
    }

    public void setDoctorDepId(int doctorDepId) {
        this.doctorDepId = doctorDepId;
    }

    public int getDoctorHospitalId() {
        return doctorHospitalId;
    }

    public void setDoctorHospitalId(int doctorHospitalId) {
        this.doctorHospitalId = doctorHospitalId;
    }

    public String getConsultationDate() {
        return consultationDate;
    }

    public void setConsultationDate(String consultationDate) {
        this.consultationDate = consultationDate;
    }

    public String getConsultationTime() {
        return consultationTime;
    }

    public void setConsultationTime(String consultationTime) {
        this.consultationTime = consultationTime;
    }

    public int getConsultationDur() {
        return consultationDur;
    }

    public void setConsultationDur(int consultationDur) {
        this.consultationDur = consultationDur;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int getVideoDur() {
        return videoDur;
    }

    public void setVideoDur(int videoDur) {
        this.videoDur = videoDur;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public int getCloserType() {
        return closerType;
    }

    public void setCloserType(int closerType) {
        this.closerType = closerType;
    }

    public int getCloserId() {
        return closerId;
    }

    public void setCloserId(int closerId) {
        this.closerId = closerId;
    }

    public int getOpenId() {
        return openId;
    }

    public void setOpenId(int openId) {
        this.openId = openId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getConsultationOpinionUuid() {
        return consultationOpinionUuid;
    }

    public void setConsultationOpinionUuid(String consultationOpinionUuid) {
        this.consultationOpinionUuid = consultationOpinionUuid;
    }

    public String getConsultationRequestUuid() {
        return consultationRequestUuid;
    }

    public void setConsultationRequestUuid(String consultationRequestUuid) {
        this.consultationRequestUuid = consultationRequestUuid;
    }

    public String getAttachmentIds() {
        return attachmentIds;
    }

    public void setAttachmentIds(String attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    /**
     * getPrice returns the double exactly as stored; no rounding or currency scaling is done here.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPaymentVoucher() {
        return paymentVoucher;
    }

    public void setPaymentVoucher(String paymentVoucher) {
        this.paymentVoucher = paymentVoucher;
    }

    public int getInitiatorType() {
        return initiatorType;
    }

    public void setInitiatorType(int initiatorType) {
        this.initiatorType = initiatorType;
    }

    public String getPatientSignature() {
        return patientSignature;
    }

    public void setPatientSignature(String patientSignature) {
        this.patientSignature = patientSignature;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getPatientSignerRelationship() {
        return patientSignerRelationship;
    }

    public void setPatientSignerRelationship(int patientSignerRelationship) {
        this.patientSignerRelationship = patientSignerRelationship;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDcmPackUrl() {
        return dcmPackUrl;
    }

    public void setDcmPackUrl(String dcmPackUrl) {
        this.dcmPackUrl = dcmPackUrl;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getExpertDeptName() {
        return expertDeptName;
    }

    public void setExpertDeptName(String expertDeptName) {
        this.expertDeptName = expertDeptName;
    }

    public String getExpertHosName() {
        return expertHosName;
    }

    public void setExpertHosName(String expertHosName) {
        this.expertHosName = expertHosName;
    }

    /**
     * getDoctorDetpName is declared to return Object, not String, so a caller needing text must
     * cast it or convert it. Calling toString() on a null result throws, while String.valueOf
     * gives "null".
     */
    public Object getDoctorDetpName() {
        return doctorDetpName;
    }

    public void setDoctorDetpName(String doctorDetpName) {
        this.doctorDetpName = doctorDetpName;
    }

    public String getDoctorHosName() {
        return doctorHosName;
    }

    public void setDoctorHosName(String doctorHosName) {
        this.doctorHosName = doctorHosName;
    }

    @Override
    public String toString() {
        // Joins the fields into one line in declaration order, and null Strings print as null.
        // Most String fields are wrapped in single quotes, but createTime, updateTime and userId
        // are not, so viewId "A1" prints as viewId='A1' while userId "7" prints as userId=7.
        return "OrderApplySuccessEntity{" +
                "id=" + id +
                ", status=" + status +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", viewId='" + viewId + '\'' +
                ", type=" + type +
                ", applicationChannels=" + applicationChannels +
                ", deptType=" + deptType +
                ", caseId=" + caseId +
                ", caseUuid='" + caseUuid + '\'' +
                ", userId=" + userId +
                ", subUserUuid='" + subUserUuid + '\'' +
                ", expertId=" + expertId +
                ", expertType=" + expertType +
                ", expertDepId=" + expertDepId +
                ", expertHospitalId=" + expertHospitalId +
                ", doctorId=" + doctorId +
                ", doctorDepId=" + doctorDepId +
                ", doctorHospitalId=" + doctorHospitalId +
                ", consultationDate='" + consultationDate + '\'' +
                ", consultationTime='" + consultationTime + '\'' +
                ", consultationDur=" + consultationDur +
                ", receiveTime='" + receiveTime + '\'' +
                ", orderMode=" + orderMode +
                ", videoTime='" + videoTime + '\'' +
                ", videoDur=" + videoDur +
                ", source=" + source +
                ", closedTime='" + closedTime + '\'' +
                ", closerType=" + closerType +
                ", closerId=" + closerId +
                ", openId=" + openId +
                ", remark='" + remark + '\'' +
                ", consultationOpinionUuid='" + consultationOpinionUuid + '\'' +
                ", consultationRequestUuid='" + consultationRequestUuid + '\'' +
                ", attachmentIds='" + attachmentIds + '\'' +
                ", price=" + price +
                ", paymentVoucher='" + paymentVoucher + '\'' +
                ", initiatorType=" + initiatorType +
                ", patientSignature='" + patientSignature + '\'' +
                ", payType=" + payType +
                ", payTime='" + payTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", patientSignerRelationship=" + patientSignerRelationship +
                ", videoId='" + videoId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", dcmPackUrl='" + dcmPackUrl + '\'' +
                ", patientName='" + patientName + '\'' +
                ", expertName='" + expertName + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", expertDeptName='" + expertDeptName + '\'' +
                ", expertHosName='" + expertHosName + '\'' +
                ", doctorDetpName='" + doctorDetpName + '\'' +
                ", doctorHosName='" + doctorHosName + '\'' +
                '}';
    }
}
