/*
 * Data binding for the music_player layout, holding typed references to the cover, controls, time
 * texts, buttons, seek bar, rotating cover and title. The single-argument bind uses
 * DataBindingUtil's default component, and both bind overloads end in ViewDataBinding.bind with
 * R.layout.music_player.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rabtman.acgmusic.ui.view.RotateImageView;
import com.tormetia.leader.R;

/**
 * Abstract data binding; bind returns what ViewDataBinding.bind creates for R.layout.music_player,
 * cast to this type.
 */
public abstract class MusicPlayerBinding extends ViewDataBinding {

  @NonNull public final ImageView coverImage;

  @NonNull public final RelativeLayout controlsLayout;

  @NonNull public final TextView currentTimeText;

  @NonNull public final TextView durationText;

  @NonNull public final ImageView nextButton;

  @NonNull public final ToggleButton playModeToggle;

  @NonNull public final ImageView prevButton;

  @NonNull public final SeekBar progressBar;

  @NonNull public final RotateImageView rotateCover;

  @NonNull public final TextView titleText;

  /**
   * Views are taken in a different order from the field declarations, so callers must match
   * parameter positions, not field order; component, root and localFieldCount go straight to
   * ViewDataBinding.
   */
  public MusicPlayerBinding(Object component, View root, int localFieldCount, ImageView coverImage,
                               ImageView nextButton, ToggleButton playModeToggle, ImageView prevButton,
                               RotateImageView rotateCover, RelativeLayout controlsLayout, SeekBar progressBar,
                               TextView currentTimeText, TextView durationText, TextView titleText) {
    super(component, root, localFieldCount);
    this.coverImage = coverImage;
    this.controlsLayout = controlsLayout;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.nextButton = nextButton;
    this.playModeToggle = playModeToggle;
    this.prevButton = prevButton;
    this.progressBar = progressBar;
    this.rotateCover = rotateCover;
    this.titleText = titleText;
  }

  public static MusicPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicPlayerBinding bind(@NonNull View view, Object component) {
    // The result of ViewDataBinding.bind is cast to this abstract type, so the concrete binding
    // produced for music_player must extend MusicPlayerBinding.
    return (MusicPlayerBinding) ViewDataBinding.bind(component, view, R.layout.music_player);
  }

}
