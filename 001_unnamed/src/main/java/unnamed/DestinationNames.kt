package unnamed

import android.content.ComponentName

import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator

/** Returns the full class name of this [ComponentName] */
fun ComponentName.getFullClassName(): String =
  if (packageName.isEmpty()) {
    // An empty package name leaves no prefix to add, so the class name is returned as it stands.
    className
  } else {
    val isRelativeActivityName = className.startsWith(packageName + ".")
    if (isRelativeActivityName) {
      className
    } else {
      // Any dot is taken as an already qualified name, even from another package; only a bare name
      // such as "Main" in "com.example" becomes "com.example.Main".
      val isFullActivityName = className.contains('.')
      if (isFullActivityName) {
        className
      } else {
        "$packageName.$className"
      }
    }
  }

/** Returns a readable name for a navigation destination, falling back to its class name */
fun Any.getDestinationName() =
  when (this) {
    is FragmentNavigator.Destination -> className
    is DialogFragmentNavigator.Destination -> className
    is ActivityNavigator.Destination -> component?.getFullClassName() ?: "Unknown"
    is String -> this
    else -> {
      // canonicalName is null for local and anonymous classes, so those fall back to the simple
      // name.
      javaClass.canonicalName ?: javaClass.simpleName
    }
  }
