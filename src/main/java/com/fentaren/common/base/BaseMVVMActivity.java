/*
 * Screen base that inflates its layout through data binding and routes its ViewModel's HTTP
 * exceptions to the shared MvpViewHelper. The binding root replaces the toolbar-wrapped layout
 * that BaseActivity would build. Subclasses must assign vm in initViewModel, which runs during
 * initViews.
 */
package com.fentaren.common.base;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.widget.ToolBarHelper;

import org.jetbrains.annotations.NotNull;

public abstract class BaseMVVMActivity <T extends ViewDataBinding, VM extends BaseViewModel>  extends BaseActivity{

    /**
     * databinding对象
     */
    protected  T mBinding;
    /**
     * ViewModel对象
     */
    @NotNull
    protected  VM vm;

    /**
     * The argument is ignored; the layout comes from getContentLayoutId and is inflated without a
     * parent. The toolbar helper is built without wrapping, as in the BaseActivity hideToolBar
     * path. The empty title set here is replaced when BaseActivity.onCreate sets title() after
     * initViews.
     */
    @Override
    public void setContentView(int i) {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(),null,false);
        super.setContentView(mBinding.getRoot());

        toolBarHelper = new ToolBarHelper(this);
        toolBarHelper.setTitle("","");
        toolBarHelper.setNavigation(navigationIcon(), hideHomeUp());
        initToolBar(toolBarHelper);

        setStatusBarDarkFont();
    }
    /**
     * initViewModel must set vm first, or the observe call below throws a NullPointerException.
     */
    @Override
    protected void initViews() {

        initViewModel();
        vm.getExceptionData().observe(this, new Observer<HttpException>() {
            @Override
            public void onChanged(@Nullable HttpException e) {
                getMvpViewHelper().handleException(e);
            }
        });
    }

    /**
     * 初始化ViewModel
     */
    protected abstract void initViewModel();
}
