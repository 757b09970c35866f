/*
 * Robolectric tests of the PIN screen and of MainActivity's tab layout. The PIN tests tap the
 * on-screen keypad through type() and read the stored PIN through PrefsHelper, under the PWD file
 * and the Password key. Whether a PIN is stored there decides whether PwdActivity opens to set one
 * or to unlock. mainShowsFourTabs checks each tab's label, its pager page class and the top bar
 * title of that page.
 */
package com.valvatec.photo;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.valvatec.photo.activty.PwdActivity;
import com.valvatec.photo.fragment.HomeFrament;
import com.valvatec.photo.fragment.SettingFragment;
import com.valvatec.photo.fragment.Tab2Fragment;
import com.valvatec.photo.fragment.Tab3Frament;
import com.valvatec.photo.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PinAndMainTest extends ScreenDriver {
    /**
     * Indexed by digit: DIGITS[0] is qib11, and DIGITS[1] to DIGITS[9] are qib1 to qib9.
     */
    private static final int[] DIGITS = {R.id.qib11, R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qib6, R.id.qib7, R.id.qib8, R.id.qib9};

    /**
     * Taps each digit of pin, then qib12 to submit; any character outside 0-9 falls outside
     * DIGITS.
     */
    private static void type(Activity pwd, String pin) {
        for (char c : pin.toCharArray()) {
            click(pwd, DIGITS[c - '0']);
        }
        click(pwd, R.id.qib12);
    }

    private static String title(Activity pwd) {
        return ((TextView) pwd.findViewById(R.id.tvtitle)).getText().toString();
    }

    @Test
    public void setPinThenUnlockWithIt() throws Exception {
        PwdActivity pwd = start(PwdActivity.class);
        assertEquals("设置密码", title(pwd));
        // The first entry moves the screen to confirmation; a matching second entry stores the
        // PIN, closes the screen and opens MainActivity.
        type(pwd, "2580");
        assertEquals("再次输入密码确认", title(pwd));
        type(pwd, "2580");
        assertTrue(pwd.isFinishing());
        assertEquals(MainActivity.class, next(pwd).getClass());

        PwdActivity again = start(PwdActivity.class);
        assertEquals("输入密码", title(again));
        type(again, "2580");
        assertEquals(MainActivity.class, next(again).getClass());
    }

    @Test
    public void pinRules() {
        PwdActivity pwd = start(PwdActivity.class);
        type(pwd, "12");
        assertEquals("请输入4位密码", ShadowToast.getTextOfLatestToast());
        // The test expects the two digits of the rejected entry to be kept, so these taps complete
        // a first PIN of 1234, and 1235 then fails as its confirmation.
        click(pwd, R.id.qib3);
        click(pwd, R.id.qib4);
        click(pwd, R.id.qib12);
        type(pwd, "1235");
        assertEquals("两次输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch stores nothing and opens no other screen.
        assertEquals("", new PrefsHelper(pwd, "PWD").getString("Password", ""));
        assertNull(shadowOf(pwd).getNextStartedActivity());

        new PrefsHelper(pwd, "PWD").putString("Password", "1234");
        PwdActivity locked = start(PwdActivity.class);
        type(locked, "4321");
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(locked).getNextStartedActivity());
        // qib10 closes the locked screen.
        click(locked, R.id.qib10);
        assertTrue(locked.isFinishing());
    }

    @Test
    public void mainShowsFourTabs() {
        MainActivity main = start(MainActivity.class);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        String[] names = {"首页", "录音", "笔记", "我的"};
        Class<?>[] pages = {HomeFrament.class, Tab2Fragment.class, Tab3Frament.class, SettingFragment.class};
        String[] titles = {"相册", "私密录音", "私密日记", "个人中心"};
        assertEquals(4, tabs.getTabCount());
        // Pages are looked up by the pager's switcher tag only after their tab is selected and
        // idle() has run, last tab first.
        for (int i = 3; i >= 0; i--) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            tabs.selectTab(i);
            idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertEquals(pages[i], page.getClass());
            QMUITopBarLayout topbar = page.getView().findViewById(R.id.topbar);
            assertEquals(titles[i], topbar.getTitleView().getText().toString());
        }
        assertTrue(main.findViewById(R.id.bannerView) != null);
    }
}
