// Stand-in for com.aurelhubert:ahbottomnavigation (not served here). Replaces
// com.aurelhubert.ahbottomnavigation.AHBottomNavigation: a bottom bar of tabs (icon and title, with a
// notification badge), the selected one tinted with the accent colour, the others with the inactive
// colour; a tap reports the tab to the OnTabSelectedListener, which confirms the selection.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public interface OnNavigationPositionListener {
        void onPositionChange(int y);
    }

    private final List<Tab> tabs = new ArrayList<>();
    private int currentItem = 0;
    private int accentColor = 0xFF3F51B5;
    private int inactiveColor = 0xFF747474;
    private boolean forceTint = true;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int notificationBackgroundColor = 0xFFF63D2B;
    private OnTabSelectedListener tabSelectedListener;
    private OnNavigationPositionListener navigationPositionListener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds a tab (used by AHBottomNavigationAdapter). */
    void addItem(CharSequence title, Drawable icon) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        FrameLayout iconFrame = new FrameLayout(context);
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon == null ? null : icon.mutate());
        iconFrame.addView(iconView, new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density), Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(0xFFFFFFFF);
        badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        badge.setVisibility(GONE);
        iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        item.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        final int position = tabs.size();
        item.setOnClickListener(v -> select(position, true));
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(new Tab(iconView, titleView, badge));
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        refresh();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refresh();
    }

    public void setNotificationBackgroundColor(int color) {
        notificationBackgroundColor = color;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setOnNavigationPositionListener(OnNavigationPositionListener listener) {
        navigationPositionListener = listener;
    }

    public void setCurrentItem(int position, boolean useCallback) {
        select(position, useCallback);
    }

    /** Shows the text in a badge on the tab at position; null or empty hides the badge. */
    public void setNotification(String title, int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        TextView badge = tabs.get(position).badge;
        badge.setText(title);
        badge.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (navigationPositionListener != null && h != oldh) {
            navigationPositionListener.onPositionChange(h);
        }
    }

    private void select(int position, boolean useCallback) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        if (useCallback && tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            int color = i == currentItem ? accentColor : inactiveColor;
            tab.title.setTextColor(color);
            tab.icon.setImageTintList(forceTint ? ColorStateList.valueOf(color) : null);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || titleState == TitleState.SHOW_WHEN_ACTIVE && i == currentItem;
            tab.title.setVisibility(showTitle ? VISIBLE : GONE);
            GradientDrawable badgeBackground = new GradientDrawable();
            badgeBackground.setCornerRadius(100f);
            badgeBackground.setColor(notificationBackgroundColor);
            tab.badge.setBackground(badgeBackground);
        }
    }

    private static final class Tab {
        final ImageView icon;
        final TextView title;
        final TextView badge;

        Tab(ImageView icon, TextView title, TextView badge) {
            this.icon = icon;
            this.title = title;
            this.badge = badge;
        }
    }
}
