/*
 * Feedback form with two text fields, three option labels of which only one is highlighted at a
 * time, a back image that closes the screen, and a banner ad. The submit button is wired through
 * the generated binding to onViewClick, which shows a success toast, clears both fields and closes
 * the screen. The shown code does not read the fields' text.
 */
package com.valvatec.photo.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.tui)
    ImageView tui;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The selection exists only as backgrounds: the tapped label gets bu2 and the other two
        // get bu1, and no selected index is stored.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t1.setBackgroundResource(R.mipmap.bu2);
                t2.setBackgroundResource(R.mipmap.bu1);
                t3.setBackgroundResource(R.mipmap.bu1);
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t2.setBackgroundResource(R.mipmap.bu2);
                t1.setBackgroundResource(R.mipmap.bu1);
                t3.setBackgroundResource(R.mipmap.bu1);
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t3.setBackgroundResource(R.mipmap.bu2);
                t2.setBackgroundResource(R.mipmap.bu1);
                t1.setBackgroundResource(R.mipmap.bu1);
            }
        });
        showAds(bannerView);

    }

    /**
     * The binding wires this handler to the submit button only, so the switch has a single case.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // activity is a field inherited from the base class, used here as the toast's
                // context.
                Toast.makeText(activity , "提交成功" , Toast.LENGTH_SHORT).show();
                etContent.setText("");
                etContent1.setText("");
                finish();
                break;
        }
    }
}
