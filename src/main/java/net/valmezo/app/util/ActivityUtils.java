/*
 * Fragment switching for screens that host several fragments in one container: the chosen fragment
 * is added on first use and shown, every other fragment of the manager is hidden.
 */
package net.valmezo.app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ActivityUtils {

    public static void addOrShowFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) {
            if (f != fragment && f.getId() == frameId) {
                transaction.hide(f);
            }
        }
        if (!fragment.isAdded()) {
            transaction.add(frameId, fragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }
}
