/*
 * Shows a titled screen with a back button that closes it and a calendar picker limited to the
 * span from now until three years later, with today already selected. The top bar is padded down
 * by the status bar height and the status bar is set to dark icons so both stay readable above the
 * bar.
 */
package com.briravio.hanshan.module.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.utils.UIUtil;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout ll_top_bar;

    @Override
    protected int getLayout() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int statusBarHeight = UIUtil.getStatusBarHeight(this);
        // Padding by the measured status bar height keeps the title and back button out from under
        // the status bar.
        ll_top_bar.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void initData() {
        tv_title.setText("日历");
        ll_back.setOnClickListener(v -> {
            finish();
        });

        // Upper bound of the picker: the same moment three calendar years ahead; opened at noon,
        // the range ends at noon on that day three years on.
        final Calendar threeYearsOn = Calendar.getInstance();
        threeYearsOn.add(Calendar.YEAR, 3);
        CalendarPickerView calendarView = findViewById(R.id.calendar_view);
        final Date today = new Date();
        // The same Date object is used as both the lower bound and the selected date, so the
        // picker opens on today.
        calendarView.init(today, threeYearsOn.getTime()).withSelectedDate(today);
    }

}
