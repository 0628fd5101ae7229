/*
 * Shows deal and call statistics on two arc gauges and several counters, fed by DbHelper's
 * statistics listener. onStart resets the gauges and counters to a near-zero start when no reset
 * has happened yet or the last one is over two hours old, then registers this fragment as a
 * listener after a 500 ms delay; onStop cancels that pending registration and unregisters. Each
 * onStatisticsChange stores the gauge denominators in mTotalDealsIndex and mTotalAvailabilityIndex
 * and sets the gauge percentages. The gauges' value-change callbacks read those fields to turn the
 * animated percentage back into a count for the text views, so the fields must be set before
 * setHighValue is called.
 */
package com.tormetia.leader.ui.tabs;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormetia.leader.R;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.ui.TabBaseFragment;
import com.tormetia.leader.ui.WelcomeMainActivity;
import com.tormetia.leader.utils.MyArcGauge;
import com.sccomponents.gauges.ScArcGauge;
import com.sccomponents.gauges.ScGauge;

import java.util.Date;

public class StatisticsFragment extends TabBaseFragment implements DbHelper.OnStatisticsListener {

    private ScArcGauge mGauge1, mGauge2;
    private TextView mTextViewTotalDeals, mTextViewOpenDeals, mTextViewClosedDeals, mTextViewUnhandledCalls, mTextViewMissedCalls;
    /**
     * Time of the last gauge reset; null until the first onStart, so the first start always
     * resets.
     */
    private Date mLastGaugeAnimate = null;
    /**
     * Denominators for the two gauges, written in onStatisticsChange and read on every animation
     * frame by the gauge listeners.
     */
    private int mTotalDealsIndex = 0, mTotalAvailabilityIndex = 0;
    /**
     * Created on the fragment's thread and bound to its looper; used for the delayed listener
     * registration, so onStop can drop it with removeCallbacksAndMessages(null).
     */
    private final Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        setTitle(R.string.title_statistics);

        Button debugCommands = view.findViewById(R.id.button12);

        // Wipes the database and default shared preferences, writes sample business details,
        // inserts sample rows, then relaunches the welcome activity with the activities above it
        // cleared.
        debugCommands.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // clear everything and insert the sample data
                DbHelper.getInstance(getActivity()).deleteAllData();

                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().clear().apply();

                Prefs.setBusinessName(getActivity(), getString(R.string.sample_data_business_name));
                Prefs.setBusinessDesc(getActivity(), getString(R.string.sample_data_business_desc));
                Prefs.setBusinessAddress(getActivity(), getString(R.string.sample_data_business_address));
                Prefs.setBusinessOpen(getActivity(), getString(R.string.sample_data_business_open));
                Prefs.setBusinessPhone(getActivity(), getString(R.string.sample_data_business_phone));
                Prefs.setBusinessEmail(getActivity(), getString(R.string.sample_data_business_email));

                DbHelper.getInstance(getActivity()).insertSampleData();

                Intent intent = new Intent(getActivity(), WelcomeMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        debugCommands.setVisibility(View.GONE);

        MyArcGauge gaugeBackground = view.findViewById(R.id.gaugeBackground);
        gaugeBackground.setTextTokens(new String[]{getString(R.string.stats_availablity_index), getString(R.string.stats_sales_index)});

        mGauge1 = view.findViewById(R.id.gauge1);
        mGauge2 = view.findViewById(R.id.gauge2);

        mTextViewTotalDeals = view.findViewById(R.id.textViewTotalLeads);
        mTextViewOpenDeals = view.findViewById(R.id.textViewOpenDeals);
        mTextViewClosedDeals = view.findViewById(R.id.textViewClosedDeals);
        mTextViewUnhandledCalls = view.findViewById(R.id.textViewUnhandledCalls);
        mTextViewMissedCalls = view.findViewById(R.id.textViewMissedCalls);

        final ImageView indicator1 = view.findViewById(R.id.indicator1);
        final ImageView indicator2 = view.findViewById(R.id.indicator2);

        // Keeps indicator1 aligned with gauge 1's arc and shows the count that the animated
        // percentage stands for, mapped onto 0..mTotalDealsIndex; for example 40% with an index of
        // 25 shows 10.
        mGauge1.setOnEventListener(new ScGauge.OnEventListener() {
            @Override
            public void onValueChange(float value, float percentage) {

                float angle = mGauge1.percentageToAngle(percentage);
                indicator1.setRotation(angle);

                float val = ScGauge.percentageToValue(percentage, 0, mTotalDealsIndex);
                String text = String.valueOf(Math.round(val));
                // setText is skipped when the rounded count has not changed, since this runs on
                // every animation frame.
                if (!mTextViewClosedDeals.getText().equals(text)) {
                    mTextViewClosedDeals.setText(text);
                }
            }
        });

        // Same mapping for gauge 2 over 0..mTotalAvailabilityIndex; because gauge 2's percentage
        // is availableCalls over the total, this text view ends up counting up to availableCalls.
        mGauge2.setOnEventListener(new ScGauge.OnEventListener() {
            @Override
            public void onValueChange(float value, float percentage) {

                float angle = mGauge2.percentageToAngle(percentage);
                indicator2.setRotation(angle);

                float val = ScGauge.percentageToValue(percentage, 0, mTotalAvailabilityIndex);
                String text = String.valueOf(Math.round(val));
                if (!mTextViewMissedCalls.getText().equals(text)) {
                    mTextViewMissedCalls.setText(text);
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {

            TextView textBusinessName = view.findViewById(R.id.textBusinessName);
            textBusinessName.setText(Prefs.getBusinessName(getActivity()));

            // 60_000 × 120 = 7,200,000 ms, i.e. 120 minutes. Zero durations make the reset jump
            // instantly, and 0.1 matches the floor used in onStatisticsChange. The total-deals
            // text must hold a plain integer because onStatisticsChange parses it as the animation
            // start.
            if (mLastGaugeAnimate == null || new Date().getTime() - mLastGaugeAnimate.getTime() > 60_000 * 120) {
                // reset the gauges and counters so the animation starts from zero
                mGauge1.getHighValueAnimator().setDuration(0);
                mGauge2.getHighValueAnimator().setDuration(0);
                mGauge1.setHighValue(0.1f);
                mGauge2.setHighValue(0.1f);

                mTextViewOpenDeals.setText("0");
                mTextViewUnhandledCalls.setText("0");
                mTextViewTotalDeals.setText("0");

                mLastGaugeAnimate = new Date();
            }

            // If onStop runs within the 500 ms, the runnable is removed before it fires, so no
            // listener is added to a stopped fragment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DbHelper.getInstance(getActivity()).addStatisticsListener(StatisticsFragment.this);
                }
            }, 500);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacksAndMessages(null);
        DbHelper.getInstance(getActivity()).removeStatisticsListener(this);
    }

    /**
     * Only closedDeals, openDeals, totalDeals, availableCalls and missedCalls are used here.
     */
    @Override
    public void onStatisticsChange(int todaysSales, int totalPotential, int totalQuotes, int totalDeals, int closedDeals, int openDeals, int availableCalls, int missedCalls, int totalCalls) {

        int total = closedDeals + openDeals;

        // Animates the total-deals counter from the number currently shown to totalDeals over 2 s,
        // so repeated updates continue from wherever the previous value ended.
        ValueAnimator va = ValueAnimator.ofInt(Integer.parseInt(mTextViewTotalDeals.getText().toString()), totalDeals);
        int mDuration = 2000; //in millis
        va.setDuration(mDuration);

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTextViewTotalDeals.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        va.start();

        // Set before setHighValue so the gauge 1 listener already divides by the new total on its
        // first frame.
        mTotalDealsIndex = total;

        mTextViewOpenDeals.setText(String.valueOf(openDeals));

        // Example: closedDeals 3 and openDeals 9 give an index of 12 and f1 = 3 / 12 × 100 = 25.
        // With no deals f1 stays 0 and is raised to the 0.1 floor.
        float f1 = 0;
        if (mTotalDealsIndex > 0) {
            f1 = ((float) closedDeals / (float) mTotalDealsIndex) * 100.0f;
        }
        if (f1 < 0.1f) f1 = 0.1f;

        mGauge1.getHighValueAnimator().setDuration(1000);
        mGauge1.setHighValue(f1);

        // Example: missedCalls 2 and availableCalls 6 give an index of 8 and f2 = 75; with no
        // calls f2 becomes the 0.1 floor.
        mTotalAvailabilityIndex = missedCalls + availableCalls;

        mTextViewUnhandledCalls.setText(String.valueOf(missedCalls));

        float f2 = 0;
        if (mTotalAvailabilityIndex > 0) {
            f2 = ((float) availableCalls / (float) mTotalAvailabilityIndex) * 100.0f;
        }
        if (f2 < 0.1f) f2 = 0.1f;

        mGauge2.getHighValueAnimator().setDuration(1000);
        mGauge2.setHighValue(f2);
    }
}
