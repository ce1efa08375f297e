/*
 * Validates a new patient's form data on the client, checks the ID number against the name through
 * the user module, and saves the patient through BHPatientModule. Both save paths run the same
 * three local checks in order (mobile, 18-digit ID, name and gender) and stop at the first failure
 * with a toast. They then build one Rx chain: verification, a filter that reports mismatches to
 * the view, the save request, and an observer that publishes the saved patient on EventBus and
 * closes the view. The second path converts the entity to PatientEntityV2 first and posts the
 * updated input entity as a sticky event.
 */
package com.soldenia.doctor.worktable.presenter.impl2;

import android.content.Context;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PatientEntity;
import com.soldenia.common.byh.entity.PatientSaveSuccessEntity;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.entity.v2.PatientEntityV2;
import com.soldenia.common.byh.module.IPatientModule;
import com.soldenia.common.byh.module.IUserModule;
import com.soldenia.common.byh.module.bh.BHPatientModule;
import com.soldenia.common.byh.module.impl.UserModule;
import com.soldenia.common.util.VerifyUtil;
import com.soldenia.common.widget.ProgressDialogObserver;
import com.soldenia.common.widget.RxProgressObserver;
import com.soldenia.doctor.worktable.presenter.IAddPatientPresenter;
import com.soldenia.doctor.worktable.view.IAddPatientView;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.EventBus;

public class BHAddPatientPresenter implements IAddPatientPresenter {
    private IAddPatientView mAddPatientView;
    private IPatientModule mPatientModule;
    private IUserModule mUserModule;

    /**
     * The patient module is the BH variant, so both save paths send data through BHPatientModule.
     */
    public BHAddPatientPresenter(IAddPatientView addPatientView) {
        this.mAddPatientView = addPatientView;
        mPatientModule = new BHPatientModule();
        mUserModule = new UserModule();
    }

    /**
     * 保存患者信息
     */
    @Override
    public void savePatient(PatientEntity patientEntity) {
            // The checks run in this order and each returns after one toast, so a form with both a
            // bad phone number and a bad ID only reports the phone number.
            if (!RegexUtils.isMobileSimple(patientEntity.getMobileNumber())) {
                //电话号码不合法
                ToastUtils.showShort("请输入正确的电话号");
                return;
            }

            if (!RegexUtils.isIDCard18(patientEntity.getIdCard())) {
                //身份证号码不合法
                ToastUtils.showShort("请输入正确的身份证号");
                return;
            }

            // A gender of 0 counts as not chosen and is rejected together with an empty name.
            if (StringUtils.isEmpty(patientEntity.getName()) || patientEntity.getGender() ==
                    0) {
                //姓名 性别不能为空
                ToastUtils.showShort("患者姓名，性别不能为空");
                return;
            }
            String idcardNo = patientEntity.getIdCard();
            // The value returned by VerifyUtil.changeIdcard, not the raw input, is what goes to ID
            // verification; the entity handed to savePatientInfo keeps its original ID.
            idcardNo = VerifyUtil.changeIdcard(idcardNo);

            mUserModule.vertifyUserIdCard(idcardNo, patientEntity.getName())
                    .filter((Predicate<ResponseBody<VertifyIDCardEntity>>) vertifyResult -> {
                        // This path treats a verification code of 200 as a match; any other code
                        // shows the mismatch message and returns false, which drops the item so no
                        // save request is made.
                        Integer code = vertifyResult.getResult().getCode();

                        if (code.intValue() == 200)
                        {
                            return true;
                        }
                        else {
                            mAddPatientView.error("身份证号码和姓名不一致");
                            return false;
                        }
                    })
                    .flatMap((Function<ResponseBody<VertifyIDCardEntity>, ObservableSource<LoginSuccess>>) vertifyResult ->
                            mUserModule.getNativeUserInfo(mAddPatientView.injectContext()))
                    .flatMap((Function<LoginSuccess, ObservableSource<ResponseBody<PatientSaveSuccessEntity>>>) loginSuccess
                            -> mPatientModule.savePatientInfo(patientEntity))
                    .subscribe(new RxProgressObserver<ResponseBody<PatientSaveSuccessEntity>>() {

                        @Override
                        public void onNext(ResponseBody<PatientSaveSuccessEntity> patientSaveSuccessEntityResponseBody) {
                            if (patientSaveSuccessEntityResponseBody.getCode() == 200) {
                                // 请求成功
                                PatientSaveSuccessEntity patient = patientSaveSuccessEntityResponseBody.getResult();
                                if (patient != null)
                                {
                                    // The mobile number from the form is copied onto the returned
                                    // object before it is posted, so subscribers see it alongside
                                    // the server's data.
                                    patient.setMobileNumber(patientEntity.getMobileNumber());
                                    // 保存信息成功，返回患者信息
                                    PatientEntity patientSaved = patientSaveSuccessEntityResponseBody.getResult();
                                    // 发送EventBus 事件
                                    EventBus.getDefault().post(patientSaved);
                                    // 关闭页面
                                    mAddPatientView.finish();
                                } else {
                                    // A 200 response with no result shows the server message and
                                    // leaves the page open.
                                    ToastUtils.showShort(patientSaveSuccessEntityResponseBody.getMsg() +
                                            "");
                                }
                                onComplete();
                            } else {
                                ToastUtils.showShort(patientSaveSuccessEntityResponseBody.getMsg() +
                                        "");
                            }
                        }

                        @Override
                        public void onReqNext(ResponseBody<PatientSaveSuccessEntity> patientSaveSuccessEntityResponseBody) {
                            // Shows the response message through the view's error handler and ends
                            // the observer.
                            mAddPatientView.error(patientSaveSuccessEntityResponseBody.getMsg());
                            onComplete();
                        }

                    });

    }

    /**
     * 保存患者信息
     */
    @Override
    public void savePatientV2(PatientEntity patientEntity) {
        // The V2 entity is built from the same input before validation runs; its birthdate is
        // later copied back onto the original entity.
        PatientEntityV2 patientEntityV2 = PatientEntityV2.parse(patientEntity);
        if (!RegexUtils.isMobileSimple(patientEntity.getMobileNumber())) {
            //电话号码不合法
            ToastUtils.showShort("请输入正确的电话号");
            return;
        }

        if (!RegexUtils.isIDCard18(patientEntity.getIdCard())) {
            //身份证号码不合法
            ToastUtils.showShort("请输入正确的身份证号");
            return;
        }

        if (StringUtils.isEmpty(patientEntity.getName()) || patientEntity.getGender() ==
                0) {
            //姓名 性别不能为空
            ToastUtils.showShort("患者姓名，性别不能为空");
            return;
        }
        String idcardNo = patientEntity.getIdCard();
        idcardNo = VerifyUtil.changeIdcard(idcardNo);

        mUserModule.vertifyUserIdCard(idcardNo, patientEntity.getName())
                .filter((Predicate<ResponseBody<VertifyIDCardEntity>>) vertifyResult -> {
                    Integer code = vertifyResult.getResult().getCode();

                    // Unlike savePatient, this path treats a verification code of 0 as a match and
                    // shows the server's own message for any other code.
                    if (code.intValue() == 0)
                    {
                        return true;
                    }
                    else {
                        mAddPatientView.error(vertifyResult.getResult().getMsg());
                        return false;
                    }
                })
                .flatMap((Function<ResponseBody<VertifyIDCardEntity>, ObservableSource<ResponseBody<String>>>) vertifyResult
                        -> mPatientModule.savePatientInfoV2(patientEntityV2))
                .subscribe(new ProgressDialogObserver<ResponseBody<String>>() {

                    @Override
                    public void onNext(ResponseBody<String> patientSaveSuccessEntityResponseBody) {
                        {
                            // The new patient's id arrives as a string in data and is read before
                            // the code check.
                            String id = patientSaveSuccessEntityResponseBody.getData();
                            if (patientSaveSuccessEntityResponseBody.getCode() == 200) {
                                // 请求成功
                                if (patientEntity != null)
                                {
                                    // The raw id string becomes the view id; when it is non-null
                                    // it is also parsed into both id and patId, so "1024" sets
                                    // both to 1024L, while a non-numeric string makes
                                    // Long.parseLong throw NumberFormatException.
                                    patientEntity.setViewId(id);
                                    if (id != null)
                                    {
                                        patientEntity.setId(Long.parseLong(id));
                                        patientEntity.setPatId(Long.parseLong(id));
                                    }

                                    // The birthdate from PatientEntityV2 is copied back so the
                                    // posted entity carries it; the entity is then posted as a
                                    // sticky event, so a subscriber that registers later still
                                    // receives it.
                                    patientEntity.setBrithYearMonthDay(patientEntityV2.getBirthdate());

                                    // 发送EventBus 事件
                                    EventBus.getDefault().postSticky(patientEntity);
                                    // 关闭页面
                                    mAddPatientView.finish();

                                } else {
                                    ToastUtils.showShort(patientSaveSuccessEntityResponseBody.getMsg() +
                                            "");
                                }

                            } else {
                                ToastUtils.showShort(patientSaveSuccessEntityResponseBody.getMsg() +
                                        "");
                            }
                            // Unlike savePatient, onComplete runs here for every response code,
                            // including failures.
                            onComplete();
                        }
                    }

                    // Gives the observer base class the add-patient view's context.
                    protected Context attachContext() {
                        return mAddPatientView.injectContext();
                    }

                });

    }
}
