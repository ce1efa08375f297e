package com.soldenia.common.byh.present;

import android.content.Context;

/**
 * The ID-card check of a name, and the changes of the doctor's speciality and profile text.
 */
public interface IVerifyPresenter {

    void verNameByIdcard(Context context, String name, String idcard);

    void modifySpeciality(Context context, String speciality);

    void modifyProfile(Context context, String profile);
}
