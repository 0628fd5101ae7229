package unnamed

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * One onboarding page: its picture (a drawable, which Glide loads by id) and its title and
 * description texts.
 */
@Parcelize
data class OnboardingPageParams(
    @DrawableRes val thumbnailUrl: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
) : Parcelable
