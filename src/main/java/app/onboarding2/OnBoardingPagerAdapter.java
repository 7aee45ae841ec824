/*
 * Supplies the onboarding ViewPager with three or four fragment pages, using the save-and-restore
 * pattern of a fragment state pager. The pager calls startUpdate first. instantiateItem and
 * destroyItem then queue adds and removes on one shared FragmentTransaction, setPrimaryItem caps
 * the page lifecycles, and finishUpdate commits and clears that transaction. mFragments holds the
 * live page for each position and mSavedState holds the state of destroyed pages; saveState and
 * restoreState carry both across recreation.
 */
package app.onboarding2;

import kotlin.Lazy;

import androidx.viewpager.widget.PagerAdapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.onboarding.OnBoardingActivity;

import java.util.ArrayList;

import onboarding.OnBoardingFragment;
import onboarding.OnBoardingFragment2;
import onboarding.OnboardingSecondFragment;
import onboarding.OnboardingStartFragment;

import app.helpers.ActivityHelpers;

public final class OnBoardingPagerAdapter extends PagerAdapter {
    /**
     * Set to 1 in the only constructor, so the setMaxLifecycle branches run and the
     * setUserVisibleHint branches for behavior 0 do not.
     */
    public final int behavior;
    public final boolean hasIntro;
    public final boolean hasPaywall;
    public final FragmentManager mCurFragmentManager;
    /**
     * Created by whichever callback needs it first and set back to null in finishUpdate after the
     * commit, so all changes from one pager update go out together.
     */
    public FragmentTransaction mCurTransaction;
    /**
     * Guards against a second commit if finishUpdate is re-entered while
     * commitNowAllowingStateLoss is still running.
     */
    public boolean mExecutingFinishUpdate;
    /**
     * Indexed by page position, with null for positions that have no live fragment; it grows with
     * null padding as higher positions appear.
     */
    public final ArrayList mFragments;
    public Fragment mPrimaryItem;
    /**
     * Indexed by page position; holds the Fragment.SavedState recorded by destroyItem, or null
     * when that fragment was not added.
     */
    public final ArrayList mSavedState;
    public final Lazy v0;
    public final Lazy v1;
    public final Lazy v2;
    public final Lazy v3;

    public OnBoardingPagerAdapter(OnBoardingActivity activity, FragmentManager fm, boolean hasIntro, boolean hasPaywall) {
        this.mCurTransaction = null;
        this.mSavedState = new ArrayList();
        this.mFragments = new ArrayList();
        this.mPrimaryItem = null;
        this.mCurFragmentManager = fm;
        this.behavior = 1;
        this.hasIntro = hasIntro;
        this.hasPaywall = hasPaywall;
        // PageFactory indices 0 to 3 create the four onboarding fragments; each Lazy creates its
        // fragment on the first getValue and returns that same instance on every later call.
        PageFactory pf = new PageFactory(0);
        // Each page comes from its own Lazy, so each page type maps to one holder.
        this.v0 = kotlin.LazyKt.lazy(pf);
        PageFactory pf2 = new PageFactory(1);
        this.v1 = kotlin.LazyKt.lazy(pf2);
        PageFactory pf3 = new PageFactory(2);
        this.v2 = kotlin.LazyKt.lazy(pf3);
        PageFactory pf4 = new PageFactory(3);
        this.v3 = kotlin.LazyKt.lazy(pf4);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.mCurTransaction == null) {
            FragmentManager fm = this.mCurFragmentManager;
            this.mCurTransaction = fm.beginTransaction();
        }
        // Pads with nulls so set(position, ...) stays in range; for example, destroying position 3
        // with an empty list first adds four nulls.
        while (this.mSavedState.size() <= position) {
            this.mSavedState.add(null);
        }
        ArrayList arrayList = this.mSavedState;
        FragmentManager fragmentManager = this.mCurFragmentManager;
        // Only an added fragment has state to save; a fragment that was never attached records
        // null, so instantiateItem later skips setInitialSavedState for it.
        arrayList.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        // Assumes instantiateItem or restoreState already filled this position; clearing it makes
        // the next instantiateItem call for this position fetch the page again.
        this.mFragments.set(position, null);
        this.mCurTransaction.remove(fragment);
        // Drops the primary reference so a later setPrimaryItem does not treat the removed
        // fragment as the outgoing page.
        if (fragment.equals(this.mPrimaryItem)) {
            this.mPrimaryItem = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = this.mCurTransaction;
        if (transaction != null) {
            if (!this.mExecutingFinishUpdate) {
                try {
                    this.mExecutingFinishUpdate = true;
                    // Runs the pending transaction right away.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.mExecutingFinishUpdate = false;
                }
            }
            // Cleared even when the commit was skipped because of re-entry.
            this.mCurTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        // The intro or paywall variant adds a fourth page; with neither, positions 0 to 2 map to
        // v0, v1 and v2, and v3 is never requested.
        return (this.hasIntro || this.hasPaywall) ? 4 : 3;
    }

    @Override
    public final Fragment instantiateItem(ViewGroup container, int position) {
        Fragment page;
        // A live fragment at this position is returned as is, with no transaction work.
        if (this.mFragments.size() > position) {
            Fragment fragment = (Fragment) this.mFragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }
        if (this.mCurTransaction == null) {
            FragmentManager fm = this.mCurFragmentManager;
            this.mCurTransaction = fm.beginTransaction();
        }
        // With the paywall, positions 0 to 3 map to v0 to v3 in order; hasPaywall takes precedence
        // when hasIntro is also set.
        if (this.hasPaywall) {
            switch (position) {
                case 0:  page = (OnBoardingFragment2) this.v0.getValue(); break;
                case 1:  page = (OnboardingSecondFragment) this.v1.getValue(); break;
                case 2:  page = (OnboardingStartFragment) this.v2.getValue(); break;
                default: page = (OnBoardingFragment) this.v3.getValue(); break;
            }
        } else {
            // With the intro, the first page moves to the end.
            if (this.hasIntro) {
                // Worked mapping: 0 goes to v1, 1 to v2, 2 to v3 and 3 to v0.
                switch (position) {
                    case 0:  page = (OnboardingSecondFragment) this.v1.getValue(); break;
                    case 1:  page = (OnboardingStartFragment) this.v2.getValue(); break;
                    case 2:  page = (OnBoardingFragment) this.v3.getValue(); break;
                    default: page = (OnBoardingFragment2) this.v0.getValue(); break;
                }
            } else {
                switch (position) {
                    case 0:  page = (OnBoardingFragment2) this.v0.getValue(); break;
                    case 1:  page = (OnboardingSecondFragment) this.v1.getValue(); break;
                    case 2:  page = (OnboardingStartFragment) this.v2.getValue(); break;
                    default: page = (OnBoardingFragment) this.v3.getValue(); break;
                }
            }
        }
        // Applies state saved by destroyItem for this position before the fragment is added.
        if (this.mSavedState.size() > position) {
            Fragment.SavedState savedState = (Fragment.SavedState) this.mSavedState.get(position);
            if (savedState != null) {
                page.setInitialSavedState(savedState);
            }
        }
        while (this.mFragments.size() <= position) {
            this.mFragments.add(null);
        }
        // Pages start with their options menu hidden; setPrimaryItem turns the menu on only for
        // the current page.
        page.setMenuVisibility(false);
        if (this.behavior == 0) {
            page.setUserVisibleHint(false);
        }
        this.mFragments.set(position, page);
        this.mCurTransaction.add(container.getId(), page);
        if (this.behavior == 1) {
            // Non-current pages are held at STARTED and only setPrimaryItem raises the current
            // page to RESUMED; the add itself takes effect when finishUpdate commits.
            this.mCurTransaction.setMaxLifecycle(page, Lifecycle.State.STARTED);
        }
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The pager matches its child views to pages by identity with each fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            // Reads the "states" array written by saveState; both lists are rebuilt from scratch.
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            this.mSavedState.clear();
            this.mFragments.clear();
            if (parcelableArray != null) {
                for (int i = 0; i < parcelableArray.length; i++) {
                    this.mSavedState.add((Fragment.SavedState) parcelableArray[i]);
                }
            }
            for (String str : bundle.keySet()) {
                if (str.startsWith("f")) {
                    // The suffix after "f" is the position written by saveState; for example, "f2"
                    // restores into index 2.
                    int parseInt = Integer.parseInt(str.substring(1));
                    FragmentManager fragmentManager = this.mCurFragmentManager;
                    Fragment fragment = fragmentManager.getFragment(bundle, str);
                    if (fragment != null) {
                        while (this.mFragments.size() <= parseInt) {
                            this.mFragments.add(null);
                        }
                        // Restored fragments keep their menu hidden until setPrimaryItem marks one
                        // as current.
                        fragment.setMenuVisibility(false);
                        this.mFragments.set(parseInt, fragment);
                    } else {
                        // A key with no fragment behind it is logged and its position stays null,
                        // so instantiateItem fetches that page again.
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + str);
                    }
                }
            }
        }
    }

    @Override
    public final Parcelable saveState() {
        Bundle bundle;
        // Returns null when there is neither saved state nor an added fragment; restoreState
        // treats a null state as nothing to restore.
        if (this.mSavedState.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] savedStateArr = new Fragment.SavedState[this.mSavedState.size()];
            this.mSavedState.toArray(savedStateArr);
            bundle.putParcelableArray("states", savedStateArr);
        } else {
            bundle = null;
        }
        for (int i = 0; i < this.mFragments.size(); i++) {
            Fragment fragment = (Fragment) this.mFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Key format matches what restoreState parses back into a position.
                String key = "f" + i;
                FragmentManager fragmentManager = this.mCurFragmentManager;
                fragmentManager.putFragment(bundle, key, fragment);
            }
        }
        return bundle;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment newItem = (Fragment) object;
        Fragment oldItem = this.mPrimaryItem;
        // Repeated calls with the same page do nothing.
        if (newItem != oldItem) {
            if (oldItem != null) {
                oldItem.setMenuVisibility(false);
                if (this.behavior == 1) {
                    if (this.mCurTransaction == null) {
                        FragmentManager fm = this.mCurFragmentManager;
                        this.mCurTransaction = fm.beginTransaction();
                    }
                    // The outgoing page is dropped back to STARTED in the same transaction that
                    // raises the incoming page to RESUMED.
                    this.mCurTransaction.setMaxLifecycle(this.mPrimaryItem, Lifecycle.State.STARTED);
                } else {
                    this.mPrimaryItem.setUserVisibleHint(false);
                }
            }
            newItem.setMenuVisibility(true);
            if (this.behavior == 1) {
                if (this.mCurTransaction == null) {
                    FragmentManager fm2 = this.mCurFragmentManager;
                    this.mCurTransaction = fm2.beginTransaction();
                }
                this.mCurTransaction.setMaxLifecycle(newItem, Lifecycle.State.RESUMED);
            } else {
                newItem.setUserVisibleHint(true);
            }
            this.mPrimaryItem = newItem;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // View.NO_ID is -1; a real id is required because instantiateItem adds pages to the
        // container by its id.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
