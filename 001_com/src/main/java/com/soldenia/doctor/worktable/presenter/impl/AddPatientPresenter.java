/*
 * Validates a new patient's form, verifies the name and ID card number with the user service, then
 * saves the patient and broadcasts the saved record. savePatient checks the mobile number, the
 * 18-digit ID card, the name and the gender locally, and returns with a toast after the first
 * failure. The remote steps run in order: ID verification, loading the native user info, then the
 * save. A failed verification stops the chain before any save. On success the saved entity is
 * posted on the default EventBus and the view is finished.
 */
package com.soldenia.doctor.worktable.presenter.impl;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.entity.PatientSaveSuccessEntity;
import com.soldenia.common.byh.module.IPatientModule;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.impl.PatientModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.util.VerifyUtil;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.presenter.IAddPatientPresenter;
import com.soldenia.doctor.worktable.view.IAddPatientView;

import org.greenrobot.eventbus.EventBus;

public class AddPatientPresenter implements IAddPatientPresenter {
    private IAddPatientView mAddPatientView;
    private IPatientModule mPatientModule;
    private IUserModule mUserModule;

    public AddPatientPresenter(IAddPatientView mAddPatientView) {
        this.mAddPatientView = mAddPatientView;
        this.mPatientModule = new PatientModule();
        this.mUserModule = new UserModule();
    }

    @Override
    public void savePatient(PatientEntity pE) {
        if (!RegexUtils.isMobileSimple(pE.getMobileNumber())) {
            ToastUtils.showShort("请输入正确的电话号");
            return;
        } else if (!RegexUtils.isIDCard18(pE.getIdCard())){
            ToastUtils.showShort("请输入正确的身份证号");
            return;
        } else if (StringUtils.isEmpty(pE.getName()) || 0 == pE.getGender()) {
            ToastUtils.showShort("患者姓名，性别不能为空");
            return;
        }
        String idcardNo = pE.getIdCard();
        // Only the verification call uses the converted number; savePatientInfo later receives pE
        // with its ID card as entered.
        idcardNo = VerifyUtil.changeIdcard(idcardNo);
        // The filter passes only a result code of 0. Any other code shows its message through
        // view.error and drops the item, so neither flatMap runs and nothing is saved.
        mUserModule.vertifyUserIdCard(idcardNo,pE.getName()).filter(responseBody -> {
            Integer code = responseBody.getResult().getCode();
            if (code == 0){
                return true;
            }else {
                mAddPatientView.error(responseBody.getResult().getMsg());
                return false;
            }
        }).flatMap(responseBody -> mUserModule.getNativeUserInfo(mAddPatientView.injectContext())).flatMap(loginSuccess -> {
            return mPatientModule.savePatientInfo(pE);
        }).subscribe(new RxProgressObserver<ResponseBody<PatientSaveSuccessEntity>>() {
            @Override
            public void onNext(ResponseBody<PatientSaveSuccessEntity> patientSaveSuccessEntityResponseBody) {
                if(patientSaveSuccessEntityResponseBody.getCode()==200){
                    PatientSaveSuccessEntity result = patientSaveSuccessEntityResponseBody.getResult();
                    if(result!=null){
                        // The mobile number from the form is copied onto the returned entity
                        // before it is posted, so subscribers see the number that was entered.
                        result.setMobileNumber(pE.getMobileNumber());
                        PatientEntity patientE = patientSaveSuccessEntityResponseBody.getResult();
                        EventBus.getDefault().post(patientE);
                        mAddPatientView.finish();
                    }else {
                        // Appending an empty string turns a null message into the text "null".
                        ToastUtils.showShort(patientSaveSuccessEntityResponseBody.getMsg()+"");
                    }
                    onComplete();
                }else {
                    // A non-200 code is shown as the bare number; for example, a 500 toasts "500".
                    ToastUtils.showShort(patientSaveSuccessEntityResponseBody.getCode()+"");
                }
            }

            @Override
            public void onReqNext(ResponseBody<PatientSaveSuccessEntity> patientSaveSuccessEntityResponseBody) {
                mAddPatientView.error(patientSaveSuccessEntityResponseBody.getMsg());
                onComplete();
            }
        });
    }

    @Override
    public void savePatientV2(PatientEntity pE) {
    }
}
