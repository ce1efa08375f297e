/*
 * Stand-in for the login module's profile picker page (route /login/fragmePerInfoControActivity), which the
 * app's files don't hold. The profile pages of 001 open it with MSG_JUMP_TYPE and listen on EventBus for the
 * answer; the page posts it and closes:
 *   5385 the speciality text (prefilled from the sticky ByhCommEvent.SpecialityEvent) → Event.ShancName;
 *   5382 the stand-in server's hospitals → ByhCommEvent.HosEntityEvent;
 *   5383 the departments of HOSPITAL_ID → ByhCommEvent.HosDeptDataEvent (the hospital department's id as both
 *        hosDeptCode and stdDeptId, as the qualification form fills them from the stored profile);
 *   5384 the titles → SelZhicEntity.
 * Other page types show a line saying so.
 */
package com.soldenia.stubs.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.api.v2.BHHospitalApi;
import com.soldenia.common.byh.entity.SelZhicEntity;
import com.soldenia.common.byh.entity.v2.HospitalDepsmallEntityV2;
import com.soldenia.common.byh.entity.v2.HospitalEntityV2;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.Event;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.common.util.SchedulesSwitch;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;

public class FragmePerInfoControActivity extends Activity {
    public static final int SPECIALITY = 5385;
    public static final int HOSPITAL = 5382;
    public static final int DEPARTMENT = 5383;
    public static final int TITLE = 5384;

    /** The stand-in server's title list (stubs/server, Qualifications). */
    interface TitleApi {
        @GET("/stub/login/titles")
        Observable<ResponseBody<List<SelZhicEntity>>> titles();
    }

    /** A row of a list: its text, and the event a tap posts. */
    private static final class Choice {
        final String label;
        final Object event;

        Choice(String label, Object event) {
            this.label = label;
            this.event = event;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    private LinearLayout mPage;
    private TextView mStatus;
    private Disposable mLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = new LinearLayout(this);
        mPage.setOrientation(LinearLayout.VERTICAL);
        mPage.setBackgroundColor(Color.WHITE);
        mStatus = new TextView(this);
        mPage.addView(mStatus);
        setContentView(mPage);
        int type = getIntent().getIntExtra("MSG_JUMP_TYPE", 0);
        BHHospitalApi hospitals = RetrofitHelpr.getInstance().getRetrofit().create(BHHospitalApi.class);
        switch (type) {
            case SPECIALITY:
                editSpeciality();
                break;
            case HOSPITAL: {
                JsonObject body = new JsonObject();
                body.addProperty("area", "");
                body.addProperty("pageNum", 1);
                body.addProperty("pageSize", 100);
                body.addProperty("searchParam", "");
                load("Hospital", hospitals.getHospitalListByAreaCode(body).map(answer ->
                        listOf(answer, answer.getResult() == null ? null : answer.getResult().getContent())), this::hospital);
                break;
            }
            case DEPARTMENT: {
                JsonObject body = new JsonObject();
                body.addProperty("organId", getIntent().getLongExtra("HOSPITAL_ID", -1));
                load("Department", hospitals.getHospitalSmallDepartmentList(body), this::department);
                break;
            }
            case TITLE:
                load("Title", RetrofitHelpr.getInstance().getRetrofit().create(TitleApi.class).titles(),
                        title -> new Choice(title.getDicName(), title));
                break;
            default:
                mStatus.setText("Not part of the stand-in: page type " + type);
        }
    }

    private void editSpeciality() {
        ByhCommEvent.SpecialityEvent current = EventBus.getDefault().removeStickyEvent(ByhCommEvent.SpecialityEvent.class);
        mStatus.setText("Speciality");
        EditText text = new EditText(this);
        text.setText(current == null ? "" : current.getSpeciality());
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> {
            EventBus.getDefault().post(new Event.ShancName(text.getText().toString().trim()));
            finish();
        });
        mPage.addView(text);
        mPage.addView(save);
    }

    private Choice hospital(HospitalEntityV2 hospital) {
        return new Choice(hospital.getHospitalName(), new ByhCommEvent.HosEntityEvent(hospital, hospital.getDistrictCode()));
    }

    private Choice department(HospitalDepsmallEntityV2 dept) {
        ByhCommEvent.HosDeptDataEvent event = new ByhCommEvent.HosDeptDataEvent();
        event.setHosDeptCode(dept.getDeptId());
        event.setHosDeptName(dept.getDeptName());
        event.setStdDeptId(dept.getDeptId());
        event.setStdDeptName(dept.getDeptName());
        event.setStdFirstDeptCode(dept.getFirstDeptId());
        event.setStdFirstDeptName(dept.getFirstDeptName());
        event.setStdSecondDeptCode(dept.getSecondDeptId());
        event.setStdSecondDeptName(dept.getSecondDeptName());
        return new Choice(dept.getDeptName(), event);
    }

    /** The answer with the page's list as its payload. */
    private static <T> ResponseBody<List<T>> listOf(ResponseBody<?> answer, List<T> list) {
        ResponseBody<List<T>> body = new ResponseBody<>();
        body.setCode(answer.getCode());
        body.setMsg(answer.getMsg());
        body.setResult(list);
        return body;
    }

    /** Lists what the server answers; a tap posts the row's event and closes the page. */
    private <T> void load(String title, Observable<ResponseBody<List<T>>> call, Function<T, Choice> choice) {
        mStatus.setText("Loading…");
        ArrayAdapter<Choice> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            EventBus.getDefault().post(adapter.getItem(position).event);
            finish();
        });
        mPage.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        mLoad = call.compose(SchedulesSwitch.applySchedulers()).subscribe(body -> {
            if (body.getCode() != 200 || body.getResult() == null) {
                mStatus.setText(body.getMsg());
                return;
            }
            for (T item : body.getResult()) {
                adapter.add(choice.apply(item));
            }
            mStatus.setText(title);
        }, error -> mStatus.setText("Not loaded: " + error.getMessage()));
    }

    @Override
    protected void onDestroy() {
        if (mLoad != null) {
            mLoad.dispose();
        }
        super.onDestroy();
    }
}
