/*
 * Binds a card layout to the feed view it must contain. The root must be a MaterialCardView, and
 * the feed view is looked up by the view_feed id. bind either returns a binding that holds both
 * views, or reports the missing id's resource name through BindingErrors and returns null, so
 * callers must handle a null result.
 */
package unnamed;

import ai.sync.calls.calls.feed.item.feed.BaseCallFeedView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

/** 通话 feed 卡片对应的binding类 */
public final class CallFeedCardBinding implements ViewBinding {
    // 父布局根卡片
    public final MaterialCardView rootView;

    public final BaseCallFeedView feedView;

    public CallFeedCardBinding(MaterialCardView rootView, BaseCallFeedView feedView) {
        this.rootView = rootView;
        this.feedView = feedView;
    }

    public static CallFeedCardBinding bind(@NonNull View rootView) {
        int id = R.id.view_feed;
        BaseCallFeedView feedView = ViewBindings.findChildViewById(rootView, id);
        if (feedView != null) {
            // The cast assumes the root passed in is the MaterialCardView itself. Any other root
            // type throws ClassCastException here.
            return new CallFeedCardBinding((MaterialCardView) rootView, feedView);

        }

        // Reached only when the feed view is absent. getResourceName turns the numeric id into its
        // resource name for the message.
        BindingErrors.reportMissing("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
