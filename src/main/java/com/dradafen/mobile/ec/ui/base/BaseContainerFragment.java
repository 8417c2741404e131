package com.dradafen.mobile.ec.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradafen.mobile.ec.ui.R;

/**
 * Hosts child fragments inside R.id.container_framelayout of the inflated container layout.
 */
public abstract class BaseContainerFragment extends Fragment {
    private Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.container_fragment, null);
        return view;
    }

    /**
     * Asking for a fragment of the same class as the current one does nothing, even for a new
     * instance. executePendingTransactions makes the replace happen before this returns.
     */
    public void switchFragment(Fragment fragment, boolean addBackStack) {
        if (currentFragment == null || !fragment.getClass().equals(currentFragment.getClass())) {
            currentFragment = fragment;
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (addBackStack)
                ft.addToBackStack(null);
            ft.replace(R.id.container_framelayout, currentFragment, "tag_fragment_current");
            ft.commit();
            getChildFragmentManager().executePendingTransactions();
        }
    }
}
