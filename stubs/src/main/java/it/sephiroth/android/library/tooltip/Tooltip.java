// Stand-in for it.sephiroth.android.library.tooltip (target-tooltip-library, not served here).
// Replaces it.sephiroth.android.library.tooltip.Tooltip: a text bubble shown in a PopupWindow next
// to an anchor view or screen point (below it for BOTTOM, above it for TOP), at most maxWidth wide,
// shown after the activate delay, closed by a touch inside or outside as the close policy says (or
// when the show duration, if not 0, runs out) or by hide(). Overlay, arrow, style and floating
// animation settings are taken and not drawn.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    private Tooltip() {
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public interface TooltipView {
        void show();

        void hide();
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    public static final class ClosePolicy {
        boolean closeOnTouchInside;
        boolean closeOnTouchOutside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeOnTouchInside = close;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            closeOnTouchOutside = close;
            return this;
        }
    }

    public static final class AnimationBuilder {
        long duration;
        int radius;

        public AnimationBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public AnimationBuilder build() {
            return this;
        }
    }

    public static final class Builder {
        View anchorView;
        Point anchorPoint;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        long activateDelay;
        CharSequence text;
        int maxWidth = -1;
        boolean withArrow;
        boolean withOverlay;
        AnimationBuilder floatingAnimation;
        int styleId;

        public Builder anchor(View view, Gravity gravity) {
            this.anchorView = view;
            this.anchorPoint = null;
            this.gravity = gravity;
            return this;
        }

        public Builder anchor(Point point, Gravity gravity) {
            this.anchorPoint = new Point(point);
            this.anchorView = null;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder activateDelay(long delay) {
            this.activateDelay = delay;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean withArrow) {
            this.withArrow = withArrow;
            return this;
        }

        public Builder withOverlay(boolean withOverlay) {
            this.withOverlay = withOverlay;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            this.floatingAnimation = animation;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class PopupTooltip implements TooltipView {
        private final Context context;
        private final Builder builder;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PopupWindow popup;

        PopupTooltip(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        @Override
        public void show() {
            handler.postDelayed(this::showNow, builder.activateDelay);
        }

        private void showNow() {
            View anchor = builder.anchorView;
            if (anchor == null && !(context instanceof android.app.Activity)) {
                return;
            }
            View root = anchor != null ? anchor.getRootView()
                    : ((android.app.Activity) context).getWindow().getDecorView();
            if (root.getWindowToken() == null) {
                return;
            }
            TextView text = new TextView(context);
            text.setText(builder.text);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setBackgroundColor(0xEE333333);
            text.setTextColor(0xFFFFFFFF);
            if (builder.maxWidth > 0) {
                text.setMaxWidth(builder.maxWidth);
            }
            text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(builder.closePolicy.closeOnTouchOutside);
            popup.setTouchInterceptor((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && builder.closePolicy.closeOnTouchOutside
                        || event.getAction() == MotionEvent.ACTION_UP && builder.closePolicy.closeOnTouchInside) {
                    hide();
                    return true;
                }
                return false;
            });
            int x;
            int y;
            if (anchor != null) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                x = location[0] + anchor.getWidth() / 2 - text.getMeasuredWidth() / 2;
                y = builder.gravity == Gravity.TOP ? location[1] - text.getMeasuredHeight() : location[1] + anchor.getHeight();
            } else {
                x = builder.anchorPoint.x - text.getMeasuredWidth() / 2;
                y = builder.gravity == Gravity.TOP ? builder.anchorPoint.y - text.getMeasuredHeight() : builder.anchorPoint.y;
            }
            popup.showAtLocation(root, android.view.Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            if (builder.showDuration > 0) {
                handler.postDelayed(this::hide, builder.showDuration);
            }
        }

        @Override
        public void hide() {
            handler.removeCallbacksAndMessages(null);
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
        }
    }
}
