/*
 * A TextView that starts limited to its inflated maximum line count and can expand to show every
 * line and collapse back, optionally animating its layout height. expand measures the height under
 * the line limit, lifts the limit, measures again and animates the layout params height between
 * the two values, then hands the height back to WRAP_CONTENT; collapse animates back to the stored
 * collapsed height and restores the limit at the end. The expanded and animating flags gate each
 * change. After each layout pass and text change, an attached OnExpandListener is told whether the
 * collapsed text is cut off.
 */
package com.tormetia.leader.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.tormetia.leader.R;

public class ExpandableTextView extends AppCompatTextView {

	private static final int MAXMODE_LINES = 1;

	/**
	 * Flips only when a change completes: at the end of the animation, or at once on the
	 * non-animated paths.
	 */
	private boolean expanded;
	/**
	 * True for the whole run of an animation; expand, collapse, the collapse step in setText and
	 * checkIfExpandable all do nothing while it is set, so a second toggle during an animation
	 * returns false.
	 */
	private boolean animating;

	/**
	 * Read once from the inflated attributes and restored on each collapse; a negative value
	 * switches off expanding, collapsing and the expandable check.
	 */
	private final int maxLines;
	private long animationDuration;
	/**
	 * Written only by expand, from a measure pass taken while the line limit still applies, and
	 * used as the end value of the animated collapse.
	 */
	private int collapsedHeight;

	private TimeInterpolator expandInterpolator;
	private TimeInterpolator collapseInterpolator;

	private OnExpandListener onExpandListener;

	public interface OnExpandListener {
		void onExpand(ExpandableTextView view);
		void onCollapse(ExpandableTextView view);
		void isExpandable(ExpandableTextView view, boolean isExpandable);
	}

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray attributes = context.obtainStyledAttributes(attrs,
			R.styleable.ExpandableTextView, defStyle, 0);
		// Index 0 is the first attribute of the ExpandableTextView styleable, read as a duration
		// in milliseconds with 750 as the default.
		animationDuration = attributes.getInt(0, 750);
		attributes.recycle();
		maxLines = getMaxLines();

		expandInterpolator = new AccelerateDecelerateInterpolator();
		collapseInterpolator = new AccelerateDecelerateInterpolator();

        // With the line limit in force, text that does not fit ends in an ellipsis.
        setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The view's height is only settled after layout, so the expandable check is repeated
		// after every layout pass.
		checkIfExpandable();
	}

	/**
	 * Set text of text view, collapsing it first if it is expanded.
	 * @param text Text
	 * @param bufferType Buffer type
	 */
	@Override
	public void setText(CharSequence text, BufferType bufferType)
	{
		// collapse before changing the text
		if (expanded && !animating && maxLines >= 0) {
			// Snapping back without animation means the new text is laid out under the line limit,
			// so the check below judges it in the collapsed state. If this runs during the
			// superclass constructor, expanded is still false and the listener still null, so
			// neither step does anything.
			setMaxLines(maxLines);

			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			setLayoutParams(params);

			expanded = false;
		}

		// set text
		super.setText(text, bufferType);

		checkIfExpandable();
	}

	private void checkIfExpandable() {
		Layout layout;
		if (onExpandListener != null && !expanded && !animating && maxLines >= 0 && (layout = getLayout()) != null) {
			// Expandable when the text layout has lines and its height differs from the view's
			// current height; for example, a 200 px layout inside a 60 px view reports true.
			boolean expandable = (layout.getLineCount() > 0 && layout.getHeight() != getHeight());
			onExpandListener.isExpandable(this, expandable);
		}
	}

	public boolean toggle() {
		// Returns true only if an expand or collapse actually started.
		return expanded ? collapse() : expand();
	}

	public boolean expand() {
		return expand(true);
	}

	public boolean collapse() {
		return collapse(true);
	}

	public boolean expand(boolean animation) {
		if (!expanded && !animating && maxLines >= 0) {
			if (animation) {
				// animating is set before measuring and relayout, so setText and checkIfExpandable
				// leave the state alone meanwhile. onExpand fires now, at the start, and only on
				// the animated path.
				animating = true;
				if (onExpandListener != null) {
					onExpandListener.onExpand(this);
				}

				// Measure the collapsed height
				measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				collapsedHeight = getMeasuredHeight();

				// Remove the line limit so the full text can be measured
				setMaxLines(Integer.MAX_VALUE);

				// Re-measure with new setting
				measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				// An exact current width with an unspecified height gives the height of all lines
				// wrapped at that width. For example, 3 of 10 lines at 20 px each yields
				// collapsedHeight 60 and a measured height of 200.
				int measuredHeight = getMeasuredHeight();

				// Prep the start and end values for the animation
				ValueAnimator valueAnimator = ValueAnimator.ofInt(collapsedHeight, measuredHeight);
				valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
						ViewGroup.LayoutParams params = getLayoutParams();
						// Each frame sets an explicit pixel height, so with the numbers above the
						// view grows from 60 to 200 px over animationDuration.
						params.height = (Integer) animation.getAnimatedValue();
						setLayoutParams(params);
					}
				});

				valueAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Let the height follow the content again
						ViewGroup.LayoutParams params = getLayoutParams();
						// Back to WRAP_CONTENT so later text or width changes resize the view
						// instead of keeping the last animated height.
						params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						setLayoutParams(params);

						expanded = true;
						animating = false;
					}
				});
				valueAnimator.setInterpolator(expandInterpolator);
				valueAnimator
					.setDuration(animationDuration)
					.start();
			} else {
				// Measure the collapsed height
				measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				// Still recorded on this path, so a later animated collapse has a height to shrink
				// to.
				collapsedHeight = getMeasuredHeight();

				// Remove the line limit to show the full text
				setMaxLines(Integer.MAX_VALUE);

				// Let the height follow the content again
				ViewGroup.LayoutParams params = getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				setLayoutParams(params);

				expanded = true;
				animating = false;
			}

			return true;
		} else {
			return false;
		}
	}

	public boolean collapse(boolean animation) {
		if (expanded && !animating && maxLines >= 0) {
			if (animation) {
				animating = true;
				if (onExpandListener != null) {
					onExpandListener.onCollapse(this);
				}

				// Prep the start and end values for the animation
				ValueAnimator valueAnimator = ValueAnimator.ofInt(getMeasuredHeight(), collapsedHeight);
				valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
						ViewGroup.LayoutParams params = getLayoutParams();
						params.height = (Integer) animation.getAnimatedValue();
						setLayoutParams(params);
					}
				});

				valueAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Restore the line limit and let the height follow the content
						setMaxLines(maxLines);
						ViewGroup.LayoutParams params = getLayoutParams();
						params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						setLayoutParams(params);

						expanded = false;
						animating = false;
					}
				});
				valueAnimator.setInterpolator(collapseInterpolator);
				valueAnimator
					.setDuration(animationDuration)
					.start();
			} else {
				// Unlike the animated path, no onCollapse callback is made here.
				setMaxLines(maxLines);
				ViewGroup.LayoutParams params = getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				setLayoutParams(params);
				expanded = false;
				animating = false;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets animation duration.
	 * @param duration Duration in milliseconds
	 */
	public void setAnimationDuration(long duration) {
		// Read when an animation starts, so a change affects the next expand or collapse, not one
		// already running.
		animationDuration = duration;
	}

	public void setOnExpandListener(OnExpandListener onExpandListener) {
		this.onExpandListener = onExpandListener;
	}

	public OnExpandListener getOnExpandListener() {
		return onExpandListener;
	}
	
	/**
	 * Both directions then share the same interpolator instance.
	 */
	public void setInterpolator(TimeInterpolator interpolator) {
		expandInterpolator = interpolator;
		collapseInterpolator = interpolator;
	}

	public void setExpandInterpolator(TimeInterpolator interpolator) {
		expandInterpolator = interpolator;
	}

	public TimeInterpolator getExpandInterpolator() {
		return expandInterpolator;
	}

	public void setCollapseInterpolator(TimeInterpolator interpolator) {
		collapseInterpolator = interpolator;
	}

	public TimeInterpolator getCollapseInterpolator() {
		return collapseInterpolator;
	}

	public boolean isExpanded() {
		return expanded;
	}
}
