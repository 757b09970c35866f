/*
 * Base for the app's screens. onCreate sets the status bar mode, stores itself as context and
 * activity, and plays the enter animation. It then calls initBeforeContent, sets the content view,
 * binds ButterKnife views and finally calls initData, so subclasses can use bound views inside
 * initData. It also offers a self-closing fail tip and a loading dialog, both cancelled in
 * onDestroy, and routes request code 1025 to onSystemPermissionBack.
 */
package com.valvatec.photo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.valvatec.photo.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    protected Context context;
    protected BaseActivity activity;


    protected void initBeforeContent(){
        //重写 在initdata之前
    }

    protected abstract void initData();


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }


    protected abstract int getLayoutId();

    /**
     * 跳转系统设置返回
     */
    protected void onSystemPermissionBack(){
        //重写 ，在外部使用
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 is treated as a return from system settings. A subclass must launch
        // settings with that code to receive onSystemPermissionBack.
        if (requestCode==1025){
            onSystemPermissionBack();
        }
    }

    /**
     * Read once in onCreate, before the content is set. Override it to return true to pick the
     * light status bar mode instead of dark.
     */
    protected boolean  useLightStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useLightStatusBar()){
            QMUIStatusBarHelper.setStatusBarLightMode(this);

        }else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        initBeforeContent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }


    protected void showTipDialog(View v, String msg){
        // The tip already showing is closed first, so successive calls never stack dialogs. The
        // delayed dismiss closes whichever tip is current one second later, which may be a newer
        // one shown in between.
        dismissTipDialog();
        QMUITipDialog.Builder builder=new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog=builder.create();
        tipDialog.show();
        v.postDelayed(this::dismissTipDialog,1000);
    }

    private QMUITipDialog tipDialog;

    private void dismissTipDialog(){
        if (tipDialog!=null&&tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    private QMUITipDialog loadingDialog;


    protected void showLoadingDialog(String msg){
        dismissLoadingDialog();
        loadingDialog=null;
        QMUITipDialog.Builder builder=new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog=builder.create();
        loadingDialog.show();
    }
    protected void dismissLoadingDialog(){
        if (loadingDialog!=null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus here, so subclasses that registered need no cleanup of their
        // own. The dialogs are then cancelled and the references dropped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
