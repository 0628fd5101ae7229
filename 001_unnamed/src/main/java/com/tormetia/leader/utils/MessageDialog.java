package com.tormetia.leader.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A message with an icon, a title and a row of action buttons. Each action button closes the
 * dialog and then runs its action, if any. With isOverlay set, the dialog is shown as a system
 * overlay window, so it can be opened from a service.
 */
public class MessageDialog {

    public enum ActionButtonType {
        NORMAL,
        BOLD
    }

    private static class ActionButton {
        final String text;
        final ActionButtonType type;
        final Runnable action;

        ActionButton(String text, ActionButtonType type, Runnable action) {
            this.text = text;
            this.type = type;
            this.action = action;
        }
    }

    private final Context mContext;
    private final boolean mIsOverlay;
    private boolean mCancelable = true;
    private boolean mHasCancelButton = false;
    private Drawable mIcon;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private boolean mMessageIsHtml = false;
    private int mMessageGravity = Gravity.CENTER_HORIZONTAL;
    private final List<ActionButton> mActionButtons = new ArrayList<>();
    private AlertDialog mDialog;

    public MessageDialog(Context context, boolean isOverlay) {
        mContext = context;
        mIsOverlay = isOverlay;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public MessageDialog setHasCancelButton(boolean hasCancelButton) {
        mHasCancelButton = hasCancelButton;
        return this;
    }

    public MessageDialog setIcon(Drawable icon) {
        mIcon = icon;
        return this;
    }

    public MessageDialog setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        mMessage = message;
        mMessageIsHtml = false;
        return this;
    }

    public MessageDialog setMessageHtml(String messageHtml) {
        mMessage = messageHtml;
        mMessageIsHtml = true;
        return this;
    }

    public MessageDialog setMessageGravity(int gravity) {
        mMessageGravity = gravity;
        return this;
    }

    public MessageDialog addActionButton(String text, ActionButtonType type, Runnable action) {
        mActionButtons.add(new ActionButton(text, type, action));
        return this;
    }

    public void show() {
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        if (mMessage != null) {
            TextView messageView = new TextView(mContext);
            messageView.setGravity(mMessageGravity);
            if (mMessageIsHtml) {
                messageView.setText(Html.fromHtml(mMessage.toString(), Html.FROM_HTML_MODE_LEGACY));
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                messageView.setText(mMessage);
            }
            content.addView(messageView);
        }

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        for (final ActionButton actionButton : mActionButtons) {
            Button button = new Button(mContext, null, android.R.attr.borderlessButtonStyle);
            button.setText(actionButton.text);
            button.setTypeface(null, actionButton.type == ActionButtonType.BOLD ? Typeface.BOLD : Typeface.NORMAL);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (actionButton.action != null)
                        actionButton.action.run();
                }
            });
            buttons.addView(button);
        }
        content.addView(buttons);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setCancelable(mCancelable)
                .setIcon(mIcon)
                .setTitle(mTitle)
                .setView(content);
        if (mHasCancelButton)
            builder.setNegativeButton(android.R.string.cancel, null);

        mDialog = builder.create();
        if (mIsOverlay && mDialog.getWindow() != null) {
            mDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        mDialog.show();
    }
}
