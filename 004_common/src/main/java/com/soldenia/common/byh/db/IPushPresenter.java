package com.soldenia.common.byh.db;

import android.content.Context;

/**
 * Marks push messages read: the stored ones, and the doctor's ones on the server.
 */
public interface IPushPresenter {

    /** Marks the stored push messages of these business types read (off the main thread). */
    void readPushByBusType(String[] busTypes);

    /** Tells the server the signed-in doctor has read the push messages of this business type. */
    void readPushEntitiesByTypeOnline(Context context, String busType);
}
