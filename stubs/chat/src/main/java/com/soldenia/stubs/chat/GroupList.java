/*
 * Stand-in for the chat module (its pages and providers are not in the app's files): the list of the
 * signed-in doctor's chat groups that its two stand-in pages show, loaded from the stand-in server.
 */
package com.soldenia.stubs.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.http.RetrofitHelpr;
import com.soldenia.common.util.SchedulesSwitch;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * A page: a title, a status line (loading, empty, or why nothing loaded) and the groups; a tap hands the
 * group to the listener. The groups are the signed-in doctor's (all groups when nobody signed in).
 */
final class GroupList {

    interface OnGroupClickListener {
        void onGroupClick(ChatGroup group);
    }

    final LinearLayout page;
    final TextView status;
    private final ArrayAdapter<ChatGroup> adapter;
    private Disposable load;

    GroupList(Context context, String title, OnGroupClickListener listener) {
        page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        status = new TextView(context);
        status.setPadding(padding, 0, padding, padding);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> listener.onGroupClick(adapter.getItem(position)));
        page.addView(titleView);
        page.addView(status);
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Asks the server for the groups and shows them (on the main thread). */
    void load(Context context) {
        VertifyDataUtil login = VertifyDataUtil.getInstance(context);
        String doctorId = login.hasLogin() ? login.getDoctorId() : null;
        status.setText("Loading groups…");
        status.setVisibility(View.VISIBLE);
        load = RetrofitHelpr.getInstance().getRetrofit().create(ChatApi.class).groups(doctorId)
                .compose(SchedulesSwitch.applySchedulers())
                .subscribe(body -> {
                    if (body.getCode() == 200 && body.getData() != null) {
                        adapter.clear();
                        adapter.addAll(body.getData());
                        status.setText(body.getData().isEmpty() ? "No groups" : "");
                        status.setVisibility(body.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        status.setText(body.getMsg());
                    }
                }, error -> status.setText("Groups not loaded: " + error.getMessage()));
    }

    void release() {
        if (load != null) {
            load.dispose();
        }
    }
}
