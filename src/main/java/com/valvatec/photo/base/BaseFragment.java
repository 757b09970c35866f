/*
 * Base for the app's fragments. onCreateView inflates getLayoutId, binds ButterKnife to the root
 * and calls initViews, and onViewCreated then calls lazyLoad once per fragment instance. It
 * mirrors BaseActivity with an info-style tip that closes itself after one second, the 1025
 * settings callback, and EventBus and dialog cleanup in onDestroy.
 */
package com.valvatec.photo.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {


    private QMUITipDialog loadingDialog;

    private QMUITipDialog tipDialog;
    protected FragmentActivity activity;


    protected abstract int getLayoutId();

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflated with a null parent, so the root element's layout parameters are not resolved
        // against a container.
        View rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this,rootView);
        initViews();
        return rootView;
    }
    /**
     * firstLoad is an instance field: a view rebuilt on the same fragment does not call lazyLoad
     * again, while a new fragment instance does.
     */
    private boolean firstLoad=true;

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (firstLoad){
            lazyLoad();
            firstLoad=false;
        }
    }


    protected void initViews(){

    }

    protected void lazyLoad(){

    }

    protected void showTipDialog(View v, String msg){
        dismissTipDialog();
        QMUITipDialog.Builder builder=new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog=builder.create();
        tipDialog.show();
        // After one second this closes whichever tip is showing at that moment.
        v.postDelayed(this::dismissTipDialog,1000);
    }
    private void dismissTipDialog(){
        if (tipDialog!=null&&tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }
    /**
     * 跳转系统设置返回
     */
    protected void onSystemPermissionBack(){
        //重写 ，在外部使用
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1025){
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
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
