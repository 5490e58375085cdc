/*
 * Fragment base that binds a data-binding object to the view its superclass created and forwards
 * its ViewModel's HTTP exceptions to handleException. It fixes the presenter type to plain
 * MvpPresenter. Subclasses supply initViewModel, which must assign viewModel, and initData.
 */
package com.fentaren.common.base;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.MvpPresenter;

import org.jetbrains.annotations.NotNull;

public abstract class BaseMVVMFragment <T extends ViewDataBinding,VM extends BaseViewModel> extends BaseMVPFragment<MvpPresenter>{
    /**
     * databinding对象
     */
    protected T binding;
    /**
     * ViewModel对象
     */
    @NotNull
    protected VM viewModel;

    /**
     * DataBindingUtil.bind attaches to the already inflated root view instead of inflating a new
     * one. initViewModel must set viewModel before the observe call, or that call throws a
     * NullPointerException.
     */
    @Override
    protected void initViews(@NonNull View rootView) {
        binding = DataBindingUtil.bind(rootView);
        initViewModel();
        viewModel.getExceptionData().observe(this, new Observer<HttpException>() {
            @Override
            public void onChanged(@Nullable HttpException e) {
                handleException(e);
            }
        });
    }

    /**
     * initData runs only after the superclass onViewCreated has returned.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * 初始化ViewModel
     */
    protected abstract void initViewModel();

    /**
     * 初始化相关data
     */
    protected abstract void initData();
}
