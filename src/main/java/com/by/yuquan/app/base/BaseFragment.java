/*
 * Common parent for fragments. It provides a title-bar helper that works on mView, a life check
 * for async callbacks, and ButterKnife unbinding when the view goes.
 */
package com.by.yuquan.app.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * Base of the app's fragments: the title bar in mView, the ButterKnife unbinder and the life check
 * that OnLoadLifefulListener asks.
 */
public class BaseFragment extends Fragment implements Lifeful {
    /**
     * The inflated root view. Subclasses must set it before calling setTitleName, which does
     * nothing while it is null.
     */
    protected View mView;
    protected Unbinder unbinder;

    public void setTitleName(String name) {
        if (mView == null) return;
        TextView title = mView.findViewById(R.id.title_center);
        if (title != null) title.setText(name);
        View back = mView.findViewById(R.id.titleBar_back);
        // The back button finishes the hosting activity, not only the fragment.
        if (back != null) back.setOnClickListener(v -> {
            if (getActivity() != null) getActivity().finish();
        });
    }

    @Override
    public boolean isAlive() {
        // True only while the fragment is attached and its activity is not finishing; a detached
        // fragment answers false.
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding in onDestroyView follows the view's life, so a fragment kept in the back stack
        // can bind again when it gets its next view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
