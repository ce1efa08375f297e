/*
 * Declares a relationship fetch and a patient sign upload that takes file URLs.
 */
package com.soldenia.doctor.worktable.presenter;

public interface IPatientSignPresenter {

    void getRelationShip();

    void uploadPatientWriteSign(String orderNumber, String relationshipPerson, String filesUrl);
}
