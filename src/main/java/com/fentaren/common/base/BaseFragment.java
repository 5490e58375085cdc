/*
 * Gives fragments a one-time view setup. onCreate reads the arguments and may register for
 * EventBus. onCreateView inflates, binds and initialises the layout the first time, and afterwards
 * returns the same rootView detached from any old parent. Because that view outlives
 * onDestroyView, the ButterKnife bindings, the EventBus registration and any pending handler posts
 * are all released together in onDestroy. Subclasses supply the layout id and initViews, and may
 * override handleBundle and useEventBus.
 */
package com.fentaren.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentaren.common.event.EventBusUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment without a presenter: it hands its arguments to handleBundle, inflates
 * getContentLayoutID, binds the views and runs initViews, once per fragment. Its handler posts to the
 * main thread; with useEventBus it takes EventBus events while it exists.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    private View rootView;
    private Unbinder unbinder;

    protected abstract int getContentLayoutID();

    protected abstract void initViews(@NonNull View rootView);

    protected void handleBundle(@NonNull Bundle bundle) {
    }

    /**
     * Whether the fragment takes EventBus events while it exists.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * A view of the fragment's layout; null before the layout is inflated.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus is asked again in onDestroy, so it must give the same answer both times or
        // registration and unregistration won't pair.
        if (useEventBus()) {
            EventBusUtils.register(this);
        }
        // Runs only when arguments exist, so handleBundle never sees null, and it runs before
        // onCreateView, so fields it sets are ready for initViews.
        if (getArguments() != null) {
            handleBundle(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // The view is set up once per fragment: a pager that re-attaches it gets it back.
            if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        View view = inflater.inflate(getContentLayoutID(), container, false);
        // The views a subclass binds (its _ViewBinding) are set before initViews uses them.
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    /**
     * The fragment's view; throws while it has none.
     */
    @NonNull
    public final View requireView() {
        // Unlike rootView, getView is null again after onDestroyView, even though this fragment
        // keeps its view.
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBusUtils.unregister(this);
        }
        // A null token removes every pending callback and message, so posted work never runs on a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        // Unbound here rather than in onDestroyView because rootView and its bound views are
        // reused until the fragment itself goes.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
