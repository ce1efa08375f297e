package com.soldenia.common.byh.module.bh;

import com.soldenia.common.byh.module.impl.PatientModule;

/**
 * The patient module of the BH pages: the same saves as PatientModule.
 */
public class BHPatientModule extends PatientModule {
}
