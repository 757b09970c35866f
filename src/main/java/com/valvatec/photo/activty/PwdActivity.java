/*
 * Four-digit PIN screen that both creates and checks a password kept in the "PWD" preferences
 * under "Password". Keypad clicks arrive in onClick, which turns them into digits for appendDigit;
 * appendDigit grows the input and redraws four indicator images. The confirm key passes a full
 * entry to verifyPassword. With no saved password, the PIN must be typed twice and is stored only
 * when both entries match; otherwise the entry is compared with the saved one. A match opens
 * MainActivity and closes this screen, and a banner ad is shown unless ads are removed.
 */
package com.valvatec.photo.activty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvatec.photo.MainActivity;
import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdActivity;
import com.valvatec.photo.ad.AdConfig;
import com.valvatec.photo.ad.AdManager;
import com.valvatec.photo.util.PrefsHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

@SuppressLint("NonConstantResourceId")
public class PwdActivity extends AdActivity {

    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.qib4)
    QMUIAlphaImageButton qib4;
    @BindView(R.id.qib5)
    QMUIAlphaImageButton qib5;
    @BindView(R.id.qib6)
    QMUIAlphaImageButton qib6;
    @BindView(R.id.qib7)
    QMUIAlphaImageButton qib7;
    @BindView(R.id.qib8)
    QMUIAlphaImageButton qib8;
    @BindView(R.id.qib9)
    QMUIAlphaImageButton qib9;
    @BindView(R.id.qib10)
    QMUIAlphaImageButton qib10;
    @BindView(R.id.qib11)
    QMUIAlphaImageButton qib11;
    @BindView(R.id.qib12)
    QMUIAlphaImageButton qib12;

    @BindView(R.id.pass)
    ConstraintLayout pass;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Set in initData; verifyPassword later writes through it.
     */
    private PrefsHelper prefs;
    /**
     * Digits typed so far; appendDigit keeps it at four or fewer.
     */
    private String input = "";
    /**
     * First entry during setup; empty before it is taken and after a mismatch.
     */
    private String firstInput = "";
    /**
     * Read once in initData; empty means no password exists yet, which puts verifyPassword into
     * setup mode.
     */
    private String savedPassword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd;
    }

    @Override
    protected void initData() {
        prefs = new PrefsHelper(this, "PWD");
        // The "" default is what makes a first launch show the setup title.
        savedPassword = prefs.getString("Password", "");
        if (savedPassword.isEmpty()) {
            tvtitle.setText("设置密码");
        } else {
            tvtitle.setText("输入密码");
        }

        // 显示广告
        showBannerAd();
    }

    private void showBannerAd() {
        // When ads are removed, neither the full-screen ad nor the banner is requested.
        if (AdConfig.adRemoved) return;

        AdManager adManager = AdManager.getInstance();
        // The shared AdManager is pointed at this activity before loadFullScreenAd is called; then
        // the banner is placed in bannerView.
        adManager.setActivity(this);
        adManager.loadFullScreenAd(false);

        showAds(bannerView);
    }

    /**
     * qib1 to qib9 give digits 1 to 9, qib11 gives 0, qib10 closes the screen, qib12 confirms, and
     * pass reaches default and does nothing. Only digit keys fall through to appendDigit.
     */
    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qib6, R.id.qib7, R.id.qib8, R.id.qib9, R.id.qib10, R.id.qib11, R.id.qib12, R.id.pass})
    public void onClick(View view) {
        String num = "";
        switch (view.getId()) {
            case R.id.qib1:
                num = "1";
                break;
            case R.id.qib2:
                num = "2";
                break;
            case R.id.qib3:
                num = "3";
                break;
            case R.id.qib4:
                num = "4";
                break;
            case R.id.qib5:
                num = "5";
                break;
            case R.id.qib6:
                num = "6";
                break;
            case R.id.qib7:
                num = "7";
                break;
            case R.id.qib8:
                num = "8";
                break;
            case R.id.qib9:
                num = "9";
                break;
            case R.id.qib11:
                num = "0";
                break;
            case R.id.qib10:
                finish();
                return;
            case R.id.qib12:
                // The length check stops verifyPassword from running on a partial entry such as
                // "12".
                if (input.length() < 4) {
                    Toast.makeText(activity, "请输入4位密码", Toast.LENGTH_LONG).show();
                } else {
                    verifyPassword();
                }
                return;
            default:
                return;
        }
        // Only reached from the digit cases; every other case returns first.
        appendDigit(num);
    }

    private void appendDigit(String num) {
        // A fifth digit is ignored, so the entry never grows past four.
        if (input.length() == 4) return;

        input += num;

        // The first n images are drawn filled and the rest empty; for example, after keys 7 and 3
        // the input is "73", so iv1 and iv2 are filled and iv3 and iv4 are empty.
        switch (input.length()) {
            case 1:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_uninout);
                iv3.setImageResource(R.mipmap.ic_uninout);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 2:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_uninout);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 3:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_inputstxt);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 4:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_inputstxt);
                iv4.setImageResource(R.mipmap.ic_inputstxt);
                break;
        }
    }

    /**
     * Chooses setup or check mode from savedPassword, and within setup chooses the first or second
     * entry from firstInput. Paths that stay on this screen reach the indicator reset at the end.
     */
    private void verifyPassword() {
        if (TextUtils.isEmpty(savedPassword)) {
            // The first setup entry is kept and the input cleared so the same PIN can be typed
            // again.
            if (TextUtils.isEmpty(firstInput)) {
                firstInput = input;
                input = "";
                tvtitle.setText("再次输入密码确认");
            } else {
                // Both entries match, so the PIN is stored and the app moves on; the next launch
                // will be in check mode.
                if (TextUtils.equals(input, firstInput)) {
                    prefs.putString("Password", input);
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    // A mismatch clears both entries, so setup starts over from the first entry
                    // rather than retrying only the second.
                    input = "";
                    firstInput = "";
                    Toast.makeText(activity, "两次输入不一致，请重新输入", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (TextUtils.equals(input, savedPassword)) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
                return;
            } else {
                // A wrong PIN clears the entry; firstInput is already empty in this mode.
                input = "";
                firstInput = "";
                Toast.makeText(activity, "密码错误，请重新输入", Toast.LENGTH_LONG).show();
            }
        }

        // Reached after the first setup entry, a setup mismatch or a wrong PIN, so the empty
        // indicators match the cleared input.
        iv1.setImageResource(R.mipmap.ic_uninout);
        iv2.setImageResource(R.mipmap.ic_uninout);
        iv3.setImageResource(R.mipmap.ic_uninout);
        iv4.setImageResource(R.mipmap.ic_uninout);
    }
}
