package com.soldenia.common.byh.entity.v2;

import com.soldenia.common.byh.entity.PatientEntity;

import java.util.Calendar;

/**
 * Request body of the v2 patient save: the patient with the birth date read from the ID card
 * (18-digit numbers carry it as yyyyMMdd at positions 7-14) and the age that follows from it.
 */
public class PatientEntityV2 {
    private String name;
    private String idCard;
    private String mobileNumber;
    private int gender;
    private int age;
    private String birthdate;
    private long hospitalId;

    /**
     * Without a readable birth date in the ID card, the birth date stays null and the age is the
     * patient's own.
     */
    public static PatientEntityV2 parse(PatientEntity patient) {
        PatientEntityV2 v2 = new PatientEntityV2();
        v2.name = patient.getName();
        v2.idCard = patient.getIdCard();
        v2.mobileNumber = patient.getMobileNumber();
        v2.gender = patient.getGender();
        v2.hospitalId = patient.getHospitalId();
        v2.age = patient.getAge();
        int[] birth = birthOf(patient.getIdCard());
        if (birth != null) {
            v2.birthdate = String.format("%04d-%02d-%02d", birth[0], birth[1], birth[2]);
            v2.age = ageOn(birth, Calendar.getInstance());
        }
        return v2;
    }

    /** {year, month, day} of an 18-digit ID card number, or null when it has none. */
    static int[] birthOf(String idCard) {
        if (idCard == null) {
            return null;
        }
        String id = idCard.trim();
        if (id.length() != 18 || !id.substring(6, 14).matches("\\d{8}")) {
            return null;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return null;
        }
        return new int[]{year, month, day};
    }

    /** Whole years from the birth date to today. */
    static int ageOn(int[] birth, Calendar today) {
        int years = today.get(Calendar.YEAR) - birth[0];
        int month = today.get(Calendar.MONTH) + 1;
        if (month < birth[1] || (month == birth[1] && today.get(Calendar.DAY_OF_MONTH) < birth[2])) {
            years--;
        }
        return Math.max(years, 0);
    }

    public int getAge() {
        return age;
    }

    public String getBirthdate() {
        return birthdate;
    }
}
