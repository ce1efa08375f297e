package com.soldenia.common.byh.view;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.IBaseView;

/**
 * A page that changes or checks a part of the doctor's information: given the server's answer to
 * a name change once it is accepted (a refusal comes as error(msg)), and the answer of a name and
 * ID-card check as it comes (the page reads its codes).
 */
public interface IPersonalInfoVerifyView extends IBaseView {

    void showVerifyResult(ResponseBody responseBody);
}
