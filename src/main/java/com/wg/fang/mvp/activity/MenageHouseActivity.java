/*
 * Hosts two MenageHouseFragment instances, one for second-hand listings and one for rentals, in
 * content_fl, and switches between them with two tab radio buttons. radioButtonClick hides every
 * fragment it holds, then either adds the chosen one with a type argument and tag on first use or
 * shows the existing one, all in one transaction. onEventSticky keeps a NewReleaseTab for onCreate
 * to use when it picks the starting tab, and removes that event from the bus.
 */
package com.wg.fang.mvp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wg.fang.R;
import com.wg.fang.http.entity.member.NewReleaseTab;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.fragment.MenageHouseFragment;

import org.greenrobot.eventbus.EventBus;

public class MenageHouseActivity extends SwipeActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.tab_second_house_rb)
    RadioButton secondeHouseRb;
    @BindView(R.id.tab_rent_rb)
    RadioButton rentHouseRb;

    /**
     * Null until first shown or restored by tag; hideFragment and radioButtonClick test for null
     * to decide whether to add or show.
     */
    private MenageHouseFragment secondHouseFragment, rentHouseFragment;
    private FragmentManager fragmentManager;
    private NewReleaseTab newReleaseTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_house);
        ButterKnife.bind(this);
        // Must be set before radioButtonClick runs below, since that method opens its transaction
        // from it.
        fragmentManager = getSupportFragmentManager();
        initToolBar(toolbar, titleTv, editBt, "房源管理", false, "");
        // Type 2 opens the rental tab. Any other type, or no NewReleaseTab received, opens the
        // second-hand tab. A recreated screen takes up the fragments the fragment manager
        // restored, shown or hidden as they were, with the tab buttons' check restored too.
        if (savedInstanceState != null) {
            // These tags match the ones given to transaction.add in radioButtonClick.
            secondHouseFragment = (MenageHouseFragment) fragmentManager.findFragmentByTag("oldHouse");
            rentHouseFragment = (MenageHouseFragment) fragmentManager.findFragmentByTag("rentHouse");
        } else if (null != newReleaseTab && newReleaseTab.getType() == 2) {
            // Called by hand because setChecked alone does not fire the click listener that
            // ButterKnife bound.
            radioButtonClick(rentHouseRb);
            rentHouseRb.setChecked(true);
        } else {
            radioButtonClick(secondeHouseRb);
            secondeHouseRb.setChecked(true);
        }
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Fragments not created yet are skipped, so the first tab click hides nothing.
        if (secondHouseFragment != null) {
            transaction.hide(secondHouseFragment);
        }
        if (rentHouseFragment != null) {
            transaction.hide(rentHouseFragment);
        }
    }

    /**
     * Bound to both tabs and also called directly from onCreate; an id other than the two tabs
     * commits a transaction that only hides.
     */
    @OnClick({R.id.tab_second_house_rb, R.id.tab_rent_rb})
    void radioButtonClick(RadioButton radioButton) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (radioButton.getId()) {
            case R.id.tab_second_house_rb:
                if (null == secondHouseFragment) {
                    Bundle bundle = new Bundle();
                    // The "type" argument tells the shared fragment class which list it shows, and
                    // the same string serves as its tag.
                    bundle.putString("type", "oldHouse");
                    secondHouseFragment = new MenageHouseFragment();
                    secondHouseFragment.setArguments(bundle);
                    transaction.add(R.id.content_fl, secondHouseFragment, "oldHouse");
                } else {
                    transaction.show(secondHouseFragment);
                }
                break;
            case R.id.tab_rent_rb:
                if (null == rentHouseFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "rentHouse");
                    rentHouseFragment = new MenageHouseFragment();
                    rentHouseFragment.setArguments(bundle);
                    transaction.add(R.id.content_fl, rentHouseFragment, "rentHouse");
                } else {
                    transaction.show(rentHouseFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // though a change made then may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        if (event instanceof NewReleaseTab) {
            newReleaseTab = (NewReleaseTab) event;
            // Removed so the same tab choice is not delivered again to a later subscriber.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
