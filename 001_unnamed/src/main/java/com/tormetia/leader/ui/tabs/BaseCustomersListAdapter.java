/*
 * Binds customer rows from a cursor into list_item_customer views and sends row button taps to an
 * Actions callback. onBindViewHolder builds a Customer (and a Reminder when mShowReminder is set)
 * from the cursor's current row. It then sets the name, event icon, relative date, label chips,
 * notes or reminder text, status icon, archive fading, favorite state and a three-button drawer
 * that slides open from the expand button. The two constructor flags choose between customer mode
 * and reminder mode and are fixed for the adapter's life. onSetViewHolderCheckedState mirrors
 * selection into the row's checkbox and background colour.
 */
package com.tormetia.leader.ui.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.db.Reminder;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.utils.BaseCursorListAdapter;
import com.tormetia.leader.utils.Utils;

import java.util.Date;
import java.util.List;

/**
 * Rows carry no reorder handle, and each bind replaces every listener, so a recycled row never
 * keeps callbacks that capture an earlier row's holder state.
 */
public class BaseCustomersListAdapter extends BaseCursorListAdapter<BaseCustomersListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * When true, archived customers are drawn at 0.65 alpha with the archive marker shown; it has
     * no effect in reminder mode.
     */
    private boolean mWatermarkArchives;
    /**
     * Reminder mode reads reminder columns from the same cursor row, shows the reminder instead of
     * notes, uses the reminder icon and hides the favorite button.
     */
    private boolean mShowReminder;
    /**
     * May be null; every click and favorite handler checks it before calling, so taps are then
     * ignored.
     */
    private Actions mActions;

    /**
     * Each callback receives the tapped row's holder; the fragment reads holder.getItemId() from
     * it. pinClicked also gets the button's new favorite state.
     */
    public interface Actions {
        void pinClicked(ViewHolder holder, boolean pinned);
        void deleteClicked(ViewHolder holder);
        void hideClicked(ViewHolder holder);
        void unhideClicked(ViewHolder holder);
        void addClicked(ViewHolder holder);
    }


    class ViewHolder extends BaseCursorListAdapter.ViewHolder {
        /**
         * Replaced on every bind, so it always describes the row last bound into this holder.
         */
        public Customer customer;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public View getReorderDragView() {
            return null;
        }
    }

    /**
     * The flags are copied here once, so changing the fragment's fields after construction does
     * not reach this adapter.
     */
    public BaseCustomersListAdapter(AppCompatActivity context, Actions actions, boolean watermarkArchives, boolean showReminder) {
        super(context, null);
        mContext = context;
        mActions = actions;
        mWatermarkArchives = watermarkArchives;
        mShowReminder = showReminder;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_customer, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onSetViewHolderCheckedState(ViewHolder holder, boolean checked) {
        super.onSetViewHolderCheckedState(holder, checked);

        CheckBox checkBox = (CheckBox)holder.itemView.findViewById(R.id.checkBox);
        checkBox.setChecked(checked);

        int colorId = checked? R.color.selectedBackgroundColor : R.color.unselectedBackgroundColor;
        View rootLayout = holder.itemView.findViewById(R.id.rootLayout);
        rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, colorId));
    }

    // Pairs of background and text colors
    private int[] mColors = new int[] {
            -1697461, -1,
            -12798901, -1,
            -7911, -16777216,
            -16743736, -1,
            -687567, -1,
            -7266636, -1,
            -12128016, -16777216,
            -1035546, -1,
            -2951876, -16777216,
            -344386, -16777216,
            -16744320, -1,
            -1655041, -16777216,
            -5607896, -1,
            -1336, -16777216,
            -8388608, -1,
            -5570621, -16777216,
            -8355840, -1,
            -10063, -16777216,
            -16777088, -1,
            -8355712, -16777216,
            -16777216, -1
    };

    @Override
    public void onBindViewHolder(@NonNull BaseCustomersListAdapter.ViewHolder holder, Cursor cursor) {
        View itemView = holder.itemView;

        TextView textName = (TextView) itemView.findViewById(R.id.textName);
        TextView textDate = (TextView) itemView.findViewById(R.id.textDate);
        TextView textNotes = (TextView) itemView.findViewById(R.id.textNotes);
        ImageView imageViewIcon = (ImageView) itemView.findViewById(R.id.imageViewIcon);
        ImageView imageViewArchive = (ImageView) itemView.findViewById(R.id.imageViewArchive);

        Customer customer = new Customer(cursor);
        holder.customer = customer;
        // TextUtils.equals is null-safe, so a null status counts as neither customer nor hidden,
        // which yields the lead icon.
        boolean isCustomer = TextUtils.equals(customer.getStatus(), "customer");
        boolean isHidden = TextUtils.equals(customer.getStatus(), "hidden");

        Reminder reminder = null;
        // Outside reminder mode the reminder stays null and no reminder columns are read.
        if( mShowReminder ) {
            reminder = new Reminder(cursor);
        }

        textName.setText(customer.getDisplayName(mContext));
        // The alert colour for a missed call applies only in customer mode and only to rows that
        // are not hidden.
        if( !mShowReminder && !isHidden && TextUtils.equals(customer.latestEventType, "missedCall") ) {
            textName.setTextColor(ContextCompat.getColor(mContext, R.color.alertTextColor));
        } else {
            textName.setTextColor(ContextCompat.getColor(mContext, R.color.primaryTextColor));
        }

        ImageView imageEventType = (ImageView) itemView.findViewById(R.id.imageEventType);
        // Cleared first so that a null or unrecognised event type shows no icon instead of the
        // previous row's icon.
        imageEventType.setImageDrawable(null);
        if( customer.latestEventType !=null) {
            switch (customer.latestEventType) {
                case "missedCall":
                    imageEventType.setImageResource(R.drawable.event_type_missed_call);
                    break;
                case "incomingCall":
                    imageEventType.setImageResource(R.drawable.event_type_incoming_call);
                    break;
                case "outgoingCall":
                    imageEventType.setImageResource(R.drawable.event_type_outgoing_call);
                    break;
                case "add":
                    imageEventType.setImageResource(R.drawable.event_type_add);
                    break;
                case "archive":
                    imageEventType.setImageResource(R.drawable.event_type_archive);
                    break;
            }
        }

        if (customer.latestEventTimestamp != null) {
            // Minimum resolution is one minute and the transition is two days: newer events read
            // as a relative span, older ones as an abbreviated absolute date with the time.
            textDate.setText(DateUtils.getRelativeDateTimeString(mContext, customer.latestEventTimestamp.getTime(),
                    DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS * 2, DateUtils.FORMAT_ABBREV_ALL).toString());
        } else {
            textDate.setText("");
        }


        LinearLayout layoutLabels = (LinearLayout)itemView.findViewById( R.id.layoutLabels );
        // Chips from a previous bind must go before new ones are added.
        layoutLabels.removeAllViews();
        boolean hasLabels = false;

        List<Label> labels = customer.getLabels(mContext);
        // Each chip gets 2 dp of margin on both sides. The margin is set after addView because the
        // layout params exist only after the view has been added.
        int margin = Utils.dp2px(mContext, 2);

        // The new-lead chip always comes first and ignores the labels preference, so hasLabels can
        // be true even when labels are switched off.
        if( customer.isNewLead ) {
            TextView textView = new TextView(mContext);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setText(mContext.getString(R.string.new_lead));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.alertTextColor));
            textView.setBackgroundResource(R.drawable.new_lead_txt_bg);
            layoutLabels.addView(textView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMargins(margin, 0, margin, 0);
            textView.setLayoutParams(layoutParams);
            hasLabels = true;
        }

        if( Prefs.getLabelsShowInCustomersList(mContext) ) {
            for (Label label : labels) {
                TextView textView = new TextView(mContext);
                label.configureTextView(textView, true);
                layoutLabels.addView(textView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMargins(margin, 0, margin, 0);
                textView.setLayoutParams(layoutParams);
                hasLabels = true;
            }
        }

        // The chip row collapses when it holds neither the new-lead chip nor any label.
        layoutLabels.setVisibility(hasLabels? View.VISIBLE:View.GONE);

        String displayNotes;
        int color = ContextCompat.getColor(mContext, R.color.secondaryTextColor);
        // Customer mode shows the notes. Reminder mode shows the abbreviated month and day,
        // without a year, followed by ", title" when a title exists, and turns the text to the
        // alert colour once the reminder time is earlier than now.
        if( !mShowReminder ) {
            displayNotes = customer.getNotesString();
        } else if( reminder != null ) {
            displayNotes = DateUtils.formatDateTime(mContext, reminder.date.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_ALL);
            if( !TextUtils.isEmpty(reminder.title) ) {
                displayNotes += ", " + reminder.title;
            }
            if( reminder.date.getTime() < (new Date()).getTime() ) {
                color = ContextCompat.getColor(mContext, R.color.alertTextColor);
            }
        } else {
            displayNotes = null;
        }

        textNotes.setText(displayNotes);
        textNotes.setTextColor(color);
        // Empty or null text hides the notes line entirely.
        textNotes.setVisibility(TextUtils.isEmpty(displayNotes)? View.GONE : View.VISIBLE);

        // The name block normally sits 18 dp from the top. A row with no notes and no chips moves
        // it to 24 dp; one chip or any notes keeps 18 dp.
        float dmp = 18f;
        if( TextUtils.isEmpty(displayNotes) && !hasLabels ) {
            dmp = 24;
        }
        LinearLayout nameLayout = (LinearLayout)itemView.findViewById(R.id.nameLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)nameLayout.getLayoutParams();
        params.setMargins(0, Utils.dp2px(mContext, dmp), 0, 0);
        nameLayout.setLayoutParams(params);

        itemView.findViewById(R.id.imageReminder).setVisibility(View.GONE);

        LinearLayout buttonsLayout = (LinearLayout)itemView.findViewById(R.id.buttonsLayout);
        ViewGroup.LayoutParams buttonsLayoutParam = buttonsLayout.getLayoutParams();
        // The drawer is collapsed to width 0 on every bind, so a recycled row never shows up
        // already opened.
        buttonsLayoutParam.width = 0;
        buttonsLayout.setLayoutParams(buttonsLayoutParam);
        View expandButton = itemView.findViewById(R.id.expandButton);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup.LayoutParams buttonsLayoutParam = buttonsLayout.getLayoutParams();
                // Toggles the drawer by width: a width of 0 opens it to 165 dp (three 55 dp
                // buttons), and any other width closes it. A tap during an animation reads a
                // partial width, which is not 0, so the drawer closes from that width.
                int finalWidth = (buttonsLayoutParam.width == 0)? com.tormetia.leader.utils.Utils.dp2px(mContext, 55+55+55) : 0;
                ValueAnimator valueAnimator = ValueAnimator.ofInt(buttonsLayoutParam.width, finalWidth);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the animated width back through setLayoutParams so
                        // that the layout is redone at the new width.
                        int val = (Integer)valueAnimator.getAnimatedValue();
                        ViewGroup.LayoutParams buttonsLayoutParam = buttonsLayout.getLayoutParams();
                        buttonsLayoutParam.width = val;
                        buttonsLayout.setLayoutParams(buttonsLayoutParam);
                    }
                });
                valueAnimator.setDuration(150);
                valueAnimator.start();
            }
        });


        View deleteButton = itemView.findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mActions != null ) {
                    mActions.deleteClicked(holder);
                }
            }
        });
        ((TextView)itemView.findViewById(R.id.hideButtonTextView)).setText(isHidden? R.string.action_unhide : R.string.bottom_button_hide);
        View hideButton = itemView.findViewById(R.id.hideButton);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mActions != null ) {
                    if( isHidden ) {
                        mActions.unhideClicked(holder);
                    } else {
                        mActions.hideClicked(holder);
                    }
                }
            }
        });


        View addButton = itemView.findViewById(R.id.addButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mActions != null ) {
                    mActions.addClicked(holder);
                }
            }
        });


        // Icon priority: reminder mode wins, then hidden, then customer versus lead.
        if( mShowReminder ) {
            imageViewIcon.setImageResource(R.drawable.reminder);
        } else {
            if (isHidden) {
                imageViewIcon.setImageResource(R.drawable.hidden);
            } else {
                imageViewIcon.setImageResource(isCustomer ? R.drawable.person : R.drawable.lead);
            }
        }

        imageViewArchive.setVisibility(View.GONE);
        if( !mShowReminder ) {
            itemView.findViewById(R.id.itemLayout).setAlpha(customer.getIsArchived() && mWatermarkArchives? 0.65f:1);
            imageViewArchive.setVisibility(customer.getIsArchived() && mWatermarkArchives ? View.VISIBLE : View.GONE);
        } else {
            // In reminder mode, completed reminders are faded to 0.65 alpha; a missing reminder
            // leaves the row opaque.
            itemView.findViewById(R.id.itemLayout).setAlpha(reminder != null && reminder.completed ? 0.65f:1);
        }

        MaterialFavoriteButton materialFavoriteButton = (MaterialFavoriteButton)itemView.findViewById(R.id.materialFavoriteButton);
        // The listener is detached before setFavorite so that restoring a recycled row's state
        // does not fire pinClicked; the state is set without animation.
        materialFavoriteButton.setOnFavoriteChangeListener(null);
        materialFavoriteButton.setFavorite(customer.getIsFavorite(), false);
        materialFavoriteButton.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
            @Override
            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                if( mActions != null ) {
                    mActions.pinClicked(holder, favorite);
                }
            }
        });
        materialFavoriteButton.setVisibility(mShowReminder? View.GONE : View.VISIBLE);


        CheckBox checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);
        // The checkbox shows only in action mode. The expand button shows only outside action mode
        // and only for rows whose status is not "customer".
        checkBox.setVisibility(isInActionMode() ? View.VISIBLE : View.GONE);
        boolean showButtons = !isInActionMode() && !isCustomer;
        expandButton.setVisibility(showButtons? View.VISIBLE:View.GONE);
    }
}
