package com.soldenia.common.byh.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;

/**
 * A page that checks a name against an ID-card number: told the matching check's result; a
 * mismatch or a failed call comes as error(msg).
 */
public interface IVerNameByIdcardView extends IBaseView {

    void vertifySuccess(VertifyIDCardEntity vertifyIDCardEntity);
}
