/*
 * Runs a two-step chooser for the organization type; the mode comes from the "type" Intent extra,
 * where 1 is the role screen, 2 the pharmacy-type screen and 3 the clinic-type screen. onCreate
 * fills the same two option rows, their icons and the button for the chosen mode, and installs
 * click listeners that restyle the rows and record the choice. On the role screen, the choice is
 * written back into the type field and opens a second instance of this activity in mode 2 or 3.
 * The second screen sends a storeType code to a store or hospital input screen and returns
 * RESULT_OK, and onActivityResult then closes the first screen as well.
 */
package com.weltevo.wyzj.ui.approve;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

public class ActivityOrganizationSelect extends BaseActivity {


    @BindView(R.id.tv_center_tips)
    TextView tv_center_tips;

    @BindView(R.id.tv_first)
    TextView tv_first;

    @BindView(R.id.tv_second)
    TextView tv_second;

    @BindView(R.id.iv_first)
    ImageView iv_first;

    @BindView(R.id.iv_second)
    ImageView iv_second;

    @BindView(R.id.iv_first_check)
    ImageView iv_first_check;

    @BindView(R.id.iv_second_check)
    ImageView iv_second_check;

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.tv_back_last)
    TextView tv_back_last;

    @BindView(R.id.ll_first)
    LinearLayout ll_first;

    @BindView(R.id.ll_second)
    LinearLayout ll_second;


    /**
     * Read from the Intent in onCreate. On the role screen the option listeners overwrite it with
     * the mode of the next screen (2 or 3), and btn_next forwards that value.
     */
    private int type = 1;//1：选择角色的，2：选择单体药店还是连锁药店，3：选择盈利性诊所或是非盈利性诊所

    /**
     * The code sent to the input screen: 11 or 12 for the first or second pharmacy option, 21 or
     * 22 for the first or second clinic option. It stays 0 only until performClick at the end of
     * onCreate selects the first row.
     */
    private int storeType;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        // A missing extra falls back to the role screen.
        type = getIntent().getIntExtra("type", 1);

        if (type == 1) {

            tv_center_tips.setText("您的机构类型是？");

            tv_first.setText("我是药店");

            tv_second.setText("我是诊所");

            btn_next.setText("下一步");
            btn_next.setTextColor(getResources().getColor(R.color.text_red));
            btn_next.setBackgroundResource(R.drawable.stroke_round35dp_red);
            tv_back_last.setVisibility(View.GONE);

            ll_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onCreate has already picked the branch, so changing type here does not
                    // rebuild this screen. It only decides which mode btn_next passes on.
                    type = 2;
                    iv_first_check.setImageResource(R.drawable.check_white);
                    iv_second_check.setImageResource(R.drawable.transparent);

                    iv_first.setImageResource(R.drawable.icon_store_white);
                    iv_second.setImageResource(R.drawable.icon_hospital_gray);

                    tv_first.setTextColor(getResources().getColor(R.color.white));
                    tv_second.setTextColor(getResources().getColor(R.color.text_666));

                    // Each option listener sets all the paired views, so the rows behave as a
                    // two-way exclusive choice with exactly one highlighted.
                    ll_first.setBackgroundResource(R.drawable.round10dp_red);
                    ll_second.setBackgroundResource(R.drawable.round10dp_stroke_gray);

                }
            });

            ll_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = 3;
                    iv_second_check.setImageResource(R.drawable.check_white);
                    iv_first_check.setImageResource(R.drawable.transparent);

                    iv_first.setImageResource(R.drawable.icon_store_gray);
                    iv_second.setImageResource(R.drawable.icon_hospital_white);

                    tv_second.setTextColor(getResources().getColor(R.color.white));
                    tv_first.setTextColor(getResources().getColor(R.color.text_666));

                    ll_second.setBackgroundResource(R.drawable.round10dp_red);
                    ll_first.setBackgroundResource(R.drawable.round10dp_stroke_gray);
                }
            });

            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this same activity in the chosen mode, for a result under request code
                    // 6666. onActivityResult matches that code so this screen can close once the
                    // next step succeeds.
                    Intent intent = new Intent(context, ActivityOrganizationSelect.class);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 6666);
                }
            });

        } else if (type == 2) {//选择店铺类型

            tv_center_tips.setText("选择药店类型");

            tv_first.setText("单体药店");

            tv_second.setText("连锁药店");

            btn_next.setText("完成");
            btn_next.setTextColor(getResources().getColor(R.color.white));
            btn_next.setBackgroundResource(R.drawable.round35dp_red);

            // The back link is shown only on the second-step screens. On the role screen it is set
            // to GONE.
            tv_back_last.setVisibility(View.VISIBLE);

            ll_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_first_check.setImageResource(R.drawable.check_white);
                    iv_second_check.setImageResource(R.drawable.transparent);

                    iv_first.setImageResource(R.drawable.icon_store_white);
                    iv_second.setImageResource(R.drawable.icon_store_gray);

                    tv_first.setTextColor(getResources().getColor(R.color.white));
                    tv_second.setTextColor(getResources().getColor(R.color.text_666));

                    ll_first.setBackgroundResource(R.drawable.round10dp_red);
                    ll_second.setBackgroundResource(R.drawable.round10dp_stroke_gray);

                    // Keeps the pharmacy choice for btn_next. Both pharmacy rows use store icons,
                    // unlike the role screen's store and hospital icons.
                    storeType = 11;
                }
            });

            ll_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_second_check.setImageResource(R.drawable.check_white);
                    iv_first_check.setImageResource(R.drawable.transparent);

                    iv_second.setImageResource(R.drawable.icon_store_white);
                    iv_first.setImageResource(R.drawable.icon_store_gray);

                    tv_second.setTextColor(getResources().getColor(R.color.white));
                    tv_first.setTextColor(getResources().getColor(R.color.text_666));

                    ll_second.setBackgroundResource(R.drawable.round10dp_red);
                    ll_first.setBackgroundResource(R.drawable.round10dp_stroke_gray);

                    storeType = 12;
                }
            });

            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the selected pharmacy code to the store input screen. If nobody
                    // tapped, the code is 11, because of the simulated click below.
                    Intent intent = new Intent(context, ActivityStoreInput.class);
                    intent.putExtra("storeType", storeType);
                    startActivity(intent);
                    // The result is set before finish so that it reaches the role screen. That
                    // screen's onActivityResult sees RESULT_OK and closes too, so back from the
                    // input screen skips both choosers.
                    setResult(RESULT_OK);
                    finish();
                }
            });

        } else if (type == 3) {

            tv_center_tips.setText("选择诊所类型");

            tv_first.setText("盈利性诊所");

            tv_second.setText("非盈利性诊所");

            btn_next.setText("完成");
            btn_next.setTextColor(getResources().getColor(R.color.white));
            btn_next.setBackgroundResource(R.drawable.round35dp_red);

            tv_back_last.setVisibility(View.VISIBLE);

            ll_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_first_check.setImageResource(R.drawable.check_white);
                    iv_second_check.setImageResource(R.drawable.transparent);

                    iv_first.setImageResource(R.drawable.icon_hospital_white);
                    iv_second.setImageResource(R.drawable.icon_hospital_gray);

                    tv_first.setTextColor(getResources().getColor(R.color.white));
                    tv_second.setTextColor(getResources().getColor(R.color.text_666));

                    ll_first.setBackgroundResource(R.drawable.round10dp_red);
                    ll_second.setBackgroundResource(R.drawable.round10dp_stroke_gray);
                    // Same pattern as the pharmacy screen, but with clinic codes 21 and 22 and
                    // hospital icons.
                    storeType = 21;
                }
            });

            ll_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_second_check.setImageResource(R.drawable.check_white);
                    iv_first_check.setImageResource(R.drawable.transparent);

                    iv_second.setImageResource(R.drawable.icon_hospital_white);
                    iv_first.setImageResource(R.drawable.icon_hospital_gray);

                    tv_second.setTextColor(getResources().getColor(R.color.white));
                    tv_first.setTextColor(getResources().getColor(R.color.text_666));

                    ll_second.setBackgroundResource(R.drawable.round10dp_red);
                    ll_first.setBackgroundResource(R.drawable.round10dp_stroke_gray);
                    storeType = 22;
                }
            });

            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the selected clinic code to the hospital input screen, then reports
                    // RESULT_OK so the role screen closes.
                    Intent intent = new Intent(context, ActivityHospitalInput.class);
                    intent.putExtra("storeType", storeType);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

        // Selects the first row by default. It must run after the branch above has installed the
        // listeners. Example: in mode 1 it sets type to 2, so pressing next at once opens the
        // pharmacy screen. In mode 3 it sets storeType to 21. For a type outside 1–3, no listeners
        // are installed, so this selects nothing.
        ll_first.performClick();//模拟点击

        tv_back_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the role screen gets RESULT_CANCELED and stays
                // open for another choice.
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the second step under 6666 closes this screen. Cancelling
        // keeps it.
        if (requestCode == 6666 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        // Title bar with a back icon on the left.
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_select;
    }


    @Override
    public String getTitleCenter() {
        return "机构类型";
    }


}
