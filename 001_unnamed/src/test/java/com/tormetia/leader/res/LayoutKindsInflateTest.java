package com.tormetia.leader.res;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tormetia.leader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One layout of each kind (activity, fragment, list item, dialog) inflates under the app theme and
 * its view binding finds every view it looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutKindsInflateTest {

    private LayoutInflater inflater() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context);
    }

    @Test
    public void activityLayoutInflates() {
        LayoutInflater inflater = inflater();
        ai.sync.call.databinding.ActivityWhatsNewBinding binding =
                ai.sync.call.databinding.ActivityWhatsNewBinding.inflate(inflater);
        assertNotNull(binding.toolbar);
        assertNotNull(binding.recyclerView);
    }

    @Test
    public void fragmentLayoutInflates() {
        LayoutInflater inflater = inflater();
        ai.sync.call.databinding.FragmentListWithEmptyTextBinding binding =
                ai.sync.call.databinding.FragmentListWithEmptyTextBinding.inflate(
                        inflater, new FrameLayout(inflater.getContext()), false);
        assertNotNull(binding.getRoot());
    }

    @Test
    public void listItemLayoutInflates() {
        LayoutInflater inflater = inflater();
        ai.sync.fullreport.databinding.ItemPersonEmailBinding binding =
                ai.sync.fullreport.databinding.ItemPersonEmailBinding.inflate(
                        inflater, new FrameLayout(inflater.getContext()), false);
        assertNotNull(binding.getRoot());
    }

    @Test
    public void dialogLayoutInflates() {
        LayoutInflater inflater = inflater();
        unnamed.DialogConfirmBinding binding = unnamed.DialogConfirmBinding.inflate(inflater);
        assertNotNull(binding.getRoot());
    }
}
