/*
 * Holds one patient and can be moved between screens by Java serialization or as an Android
 * Parcel. parse builds a patient from an OrderDetailEntity, using parseAge to turn the order's
 * text age into an int. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, with a flag byte for orderId and a count for the attachment list, so a new field
 * must be added at the same place in both methods.
 */
package com.soldenia.common.byh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldenia.common.byh.entity.response.PatientDetailEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A patient: identity, contact, gender and age, the hospital the patient is registered at and,
 * when the patient comes from an order, that order's main complaint and case attachments.
 * Passed as a Serializable in bundles, as a Parcelable in ARouter extras and as an EventBus event.
 */
public class PatientEntity implements Serializable, Parcelable {
    /**
     * parse sets both id and patId from the order's patient id; the setters let them differ
     * otherwise.
     */
    private long id;
    private long patId;
    private String viewId;
    private String name;
    private String idCard;
    private String mobileNumber;
    private int gender;
    private int age;
    private String brithYearMonthDay;
    private long hospitalId;
    /**
     * Boxed so that "no order" can be null; the parcel code carries this with a separate flag
     * byte.
     */
    private Long orderId;
    private String patCaseMainSuit;
    private List<PatientDetailEntity.AttchMentEntity> caseAttachmentList;

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument one, and parse needs it.
     */
    public PatientEntity() {
    }

    /**
     * The patient of an order, with the order's main complaint and attachments. A patient age
     * that is not a whole number of years leaves the age at 0.
     */
    public static PatientEntity parse(OrderDetailEntity order) {
        // parse leaves viewId, the birth date and hospitalId at their defaults (null, null and 0).
        PatientEntity patient = new PatientEntity();
        patient.id = order.getPatientId();
        patient.patId = order.getPatientId();
        patient.name = order.getPatientName();
        patient.idCard = order.getPatIdCard();
        patient.mobileNumber = order.getPatientTel();
        patient.gender = order.getPatientSex();
        patient.age = parseAge(order.getPatientAge());
        patient.orderId = order.getOrderId();
        patient.patCaseMainSuit = order.getPatCaseMainSuit();
        // Shared, not copied: the order and the patient now hold the same list object.
        patient.caseAttachmentList = order.getCaseAttachmentList();
        return patient;
    }

    /**
     * Trims before parsing, so " 35 " gives 35; null, empty text, text with units or a value
     * beyond int range gives 0, and a signed value such as "-3" passes through as -3.
     */
    static int parseAge(String age) {
        if (age == null) {
            return 0;
        }
        try {
            return Integer.parseInt(age.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPatId(long patId) {
        this.patId = patId;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBrithYearMonthDay(String brithYearMonthDay) {
        this.brithYearMonthDay = brithYearMonthDay;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getPatCaseMainSuit() {
        return patCaseMainSuit;
    }

    public void setPatCaseMainSuit(String patCaseMainSuit) {
        this.patCaseMainSuit = patCaseMainSuit;
    }

    public List<PatientDetailEntity.AttchMentEntity> getCaseAttachmentList() {
        return caseAttachmentList;
    }

    public void setCaseAttachmentList(List<PatientDetailEntity.AttchMentEntity> caseAttachmentList) {
        this.caseAttachmentList = caseAttachmentList;
    }

    protected PatientEntity(Parcel in) {
        id = in.readLong();
        patId = in.readLong();
        viewId = in.readString();
        name = in.readString();
        idCard = in.readString();
        mobileNumber = in.readString();
        gender = in.readInt();
        age = in.readInt();
        brithYearMonthDay = in.readString();
        hospitalId = in.readLong();
        // Reads the flag byte written by writeToParcel: 0 means orderId was null, and any other
        // value means a long follows.
        orderId = in.readByte() == 0 ? null : in.readLong();
        patCaseMainSuit = in.readString();
        // A count of -1 restores a null list and 0 restores an empty one, so null and empty stay
        // distinct after a round trip; a count of 2 reads two serialized attachments.
        int attachments = in.readInt();
        if (attachments >= 0) {
            caseAttachmentList = new ArrayList<>(attachments);
            for (int i = 0; i < attachments; i++) {
                // Each element was written with writeSerializable, so the cast matches what was
                // written.
                caseAttachmentList.add((PatientDetailEntity.AttchMentEntity) in.readSerializable());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(patId);
        dest.writeString(viewId);
        dest.writeString(name);
        dest.writeString(idCard);
        dest.writeString(mobileNumber);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeString(brithYearMonthDay);
        dest.writeLong(hospitalId);
        // Writes the presence byte first so the reader knows whether a long follows.
        if (orderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(orderId);
        }
        dest.writeString(patCaseMainSuit);
        // -1 marks a null list so that it can be told apart from an empty list (count 0).
        if (caseAttachmentList == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(caseAttachmentList.size());
            for (PatientDetailEntity.AttchMentEntity attachment : caseAttachmentList) {
                dest.writeSerializable(attachment);
            }
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild parcelled instances; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<PatientEntity> CREATOR = new Creator<PatientEntity>() {
        @Override
        public PatientEntity createFromParcel(Parcel in) {
            return new PatientEntity(in);
        }

        @Override
        public PatientEntity[] newArray(int size) {
            return new PatientEntity[size];
        }
    };
}
