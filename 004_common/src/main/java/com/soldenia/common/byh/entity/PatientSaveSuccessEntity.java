package com.soldenia.common.byh.entity;

/**
 * The patient as saved by the server.
 */
public class PatientSaveSuccessEntity extends PatientEntity {
}
