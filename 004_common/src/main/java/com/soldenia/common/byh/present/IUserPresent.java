package com.soldenia.common.byh.present;

import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.req.ReqWebBody;

/**
 * Changes to the signed-in doctor's account: the real name and ID card, and the qualifications.
 */
public interface IUserPresent {

    void modifyNameAndIdcard(ReqWebBody reqWebBody);

    void updatePersonInfo(PersonInfoBody personInfoBody);
}
