/*
 * Finds the Jetpack Compose element under a touch gesture by reading the Compose semantics tree. A
 * gesture enters through getComposeScreenActionOnGesture, which stores the screen tag and overlay
 * flag in shared object state and runs the lookup on the main thread. performSemanticsOperations
 * then finds the root semantics node in the view hierarchy, walks it into a list of ScreenAction
 * entries with padded screen-coordinate bounds, and picks the last entry whose bounds contain the
 * touch point. That list is cached between calls and can be refreshed early by fetchNewData, so a
 * gesture is usually matched against the layout as it was before the touch changed it. The root
 * node is read through a reflected private field of AndroidComposeView, and lookup or traversal
 * failures are caught and end in a null result or a shorter list.
 */
package com.uxcam.screenaction.tracker

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.uxcam.screenaction.models.GestureData
import com.uxcam.screenaction.models.ScreenAction
import com.uxcam.screenaction.models.ViewRootData
import java.lang.reflect.Field
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Helper class for tracking user gestures in Jetpack Compose screens.
 * Uses Compose Semantics tree for UI element identification.
 */
@Suppress("TooManyFunctions")
object ComposeTrackerHelper {

    private const val TAG_EVENT = "UXCam: Event"
    private const val ANDROID_COMPOSE_VIEW_CLASS =
        "androidx.compose.ui.platform.AndroidComposeView"
    private const val SEMANTICS_OWNER_FIELD = "semanticsOwner"
    private const val BOUNDS_PADDING = 4
    private const val MAX_IDENTIFIER_LENGTH = 22
    private const val RADIO_BUTTON_WARNING =
        "RadioButton has no label. " +
            "Add click listener to wrapping Row/Column."

    /**
     * Shared state: every gesture call overwrites the tag and overlay flag, so later traversal,
     * identifier building and fetchNewData all act on the most recent gesture's values.
     */
    private var screenTag: String? = null
    private var isOverlay: Boolean = false
    /**
     * Window height used to prune off-screen nodes. It is set from the first gesture's window
     * frame and then stays fixed while nonzero. Until then it is 0, so any node whose top lies
     * below the window's top edge is skipped.
     */
    private var screenHeight: Int = 0
    /**
     * Each pair holds an action and its warning text, which is empty when there is none. The list
     * is only ever replaced by a non-empty collection, so a traversal that finds nothing keeps the
     * previous entries.
     */
    private var cachedScreenActionList: List<Pair<ScreenAction, String>> =
        emptyList()

    /**
     * Null when the class cannot be loaded, which leaves semanticsOwnerField null and makes every
     * owner lookup return null.
     */
    internal val androidComposeViewClass: Class<*>? by lazy {
        try {
            AndroidComposeView::class.java
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Reflects the private semanticsOwner field. A missing field makes getDeclaredField throw;
     * this property is only read inside runCatching blocks, so that failure surfaces as a null
     * root node.
     */
    private val semanticsOwnerField: Field? by lazy {
        androidComposeViewClass
            ?.getDeclaredField(SEMANTICS_OWNER_FIELD)
            ?.apply { isAccessible = true }
    }

    // ---- Composable node type ----

    @Suppress("MagicNumber")
    enum class ComposeNodeType(
        val label: String,
        val eventCode: Int,
    ) {
        EDIT_TEXT("EditText", 2),
        RADIO_BUTTON("RadioButton", 1),
        BUTTON("Button", 1),
        SWITCH("Switch", 3),
        SEEK_BAR("Seekbar", 4),
        NOT_SCROLLABLE_VIEW_GROUP("ViewGroup", 5),
        SCROLLABLE_VIEW_GROUP("ViewGroup", 6),
        TEXT("Text", 7),
        IMAGE("Image", 12),
        UNKNOWN("Unknown", -1);

        companion object {
            /**
             * The checks run in a fixed order and the first match wins. A node with editable text
             * is EDIT_TEXT even if it is clickable, and a Text or Image node with an OnClick
             * action becomes BUTTON rather than TEXT or IMAGE.
             */
            fun fromConfiguration(
                config: SemanticsConfiguration,
            ): ComposeNodeType {
                val role =
                    config.getOrNull(SemanticsProperties.Role)?.toString()
                return when {
                    config.getOrNull(
                        SemanticsProperties.EditableText,
                    ) != null || config.contains(
                        SemanticsActions.SetText,
                    ) -> EDIT_TEXT

                    role == "Switch" -> SWITCH

                    role == "RadioButton" -> RADIO_BUTTON

                    role == "Button" || config.contains(
                        SemanticsActions.OnClick,
                    ) -> BUTTON

                    config.contains(
                        SemanticsActions.SetProgress,
                    ) -> SEEK_BAR

                    // An empty text list does not count as text, so such a node falls through to
                    // the Image or UNKNOWN checks.
                    config.getOrNull(
                        SemanticsProperties.Text,
                    )?.isNotEmpty() == true -> TEXT

                    role == "Image" -> IMAGE

                    else -> UNKNOWN
                }
            }
        }
    }

    // ---- Public API ----

    @JvmStatic
    fun getComposeScreenActionOnGesture(
        screenTag: String?,
        viewRoot: ViewRootData,
        gestureData: GestureData,
        isOverlay: Boolean,
        onResult: (ScreenAction?) -> Unit,
    ) {
        ComposeTrackerHelper.isOverlay = isOverlay
        ComposeTrackerHelper.screenTag = screenTag.orEmpty()
        val viewGroup =
            viewRoot.view as? ViewGroup ?: run {
                onResult(null)
                return
            }
        // Only the first call with a usable root sets the height; later gestures in a resized
        // window keep the old value.
        if (screenHeight == 0) {
            screenHeight = viewRoot.winFrame.height()
        }

        // Semantics are read on the main thread. From any other thread the work is posted, so
        // onResult runs later on the main thread and the caller must not expect it before this
        // method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                performSemanticsOperations(viewGroup, gestureData, onResult)
            }
        } else {
            performSemanticsOperations(viewGroup, gestureData, onResult)
        }
    }

    /**
     * Refreshes the cache ahead of a gesture. It does nothing off the main thread or while the
     * last gesture was in overlay mode. Unlike the gesture path, the given view itself is treated
     * as the AndroidComposeView, and the offset comes from its root view.
     */
    fun fetchNewData(view: ViewGroup) {
        if (Looper.myLooper() != Looper
                .getMainLooper()
        ) {
            Thread.currentThread().name
            return
        }
        if (!isOverlay) {
            val offset = getViewOffset(view.rootView)
            val rootNode =
                extractRootSemanticsNodeFromView(view)
            if (rootNode != null) {
                if (collectScreenActions(offset, rootNode).isNotEmpty()) {
                    cachedScreenActionList =
                        collectScreenActions(offset, rootNode)
                }
            }
        }
    }

    private fun getViewOffset(view: View): Point {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        return Point(loc[0], loc[1])
    }

    private fun performSemanticsOperations(
        viewGroup: ViewGroup,
        gestureData: GestureData,
        onResult: (ScreenAction?) -> Unit,
    ) {
        val rootNode =
            findRootSemanticsNode(viewGroup) ?: run {
                onResult(null)
                return
            }
        val offset = getViewOffset(viewGroup)

        if (gestureData.isSwipe) {
            ScreenActionTracker.counter = 2
        }

        // Order matters. When a cache exists, the gesture is matched against it before the
        // refresh, so a tap that already changed the UI resolves against the layout the user
        // touched. Only an empty cache is filled first, so the first gesture can match at all.
        val wasCacheEmpty = cachedScreenActionList.isEmpty()
        if (wasCacheEmpty) {
            val fresh = collectScreenActions(offset, rootNode)
            if (fresh.isNotEmpty()) {
                cachedScreenActionList = fresh
            }
        }

        val matched =
            locateScreenActionInList(
                cachedScreenActionList,
                gestureData,
            )

        if (!wasCacheEmpty) {
            val fresh = collectScreenActions(offset, rootNode)
            if (fresh.isNotEmpty()) {
                cachedScreenActionList = fresh
            }
        }

        onResult(matched)
    }

    // ---- Tree traversal ----

    private val trackableNodeTypes =
        setOf(
            ComposeNodeType.RADIO_BUTTON,
            ComposeNodeType.BUTTON,
            ComposeNodeType.EDIT_TEXT,
            ComposeNodeType.IMAGE,
            ComposeNodeType.SWITCH,
            ComposeNodeType.SEEK_BAR,
            ComposeNodeType.TEXT,
        )

    private fun collectScreenActions(
        viewOffset: Point,
        rootNode: SemanticsNode,
    ): List<Pair<ScreenAction, String>> {
        val result = mutableListOf<Pair<ScreenAction, String>>()
        // traverseAndCollect catches its own errors per node, so the result holds everything
        // gathered outside a failing subtree.
        try {
            traverseAndCollect(
                viewOffset,
                result,
                rootNode,
            )
        } catch (e: Exception) {
            e.message
        }
        return result
    }

    private fun traverseAndCollect(
        viewOffset: Point,
        actions: MutableList<Pair<ScreenAction, String>>,
        node: SemanticsNode,
    ) {
        try {
            // A pruned node takes its whole subtree with it. With screenHeight 2000, a node whose
            // top is 2100, or whose bottom is -10, is dropped even if a child would be visible.
            if (node.boundsInWindow.top > screenHeight ||
                node.boundsInWindow.bottom <= 0f
            ) {
                return
            }

            val config = node.config
            val nodeType = ComposeNodeType.fromConfiguration(config)

            // The walk is pre-order: a parent is added before its children. The reversed search in
            // locateScreenActionInList relies on this to prefer the innermost hit.
            if (nodeType in trackableNodeTypes) {
                val warning =
                    generateWarningIfNeeded(nodeType, config)
                val action =
                    buildScreenAction(
                        node,
                        config,
                        nodeType,
                        viewOffset,
                    )
                actions.add(action to warning)
            }

            // Children are visited whether or not the parent was trackable, so untracked
            // containers still expose their trackable descendants.
            node.children.forEach {
                traverseAndCollect(viewOffset, actions, it)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    private fun buildScreenAction(
        node: SemanticsNode,
        config: SemanticsConfiguration,
        nodeType: ComposeNodeType,
        viewOffset: Point,
    ): ScreenAction {
        val bounds = node.boundsInWindow
        // Window bounds are shifted into screen coordinates and grown by BOUNDS_PADDING on each
        // side. For example, bounds (10,20,110,60) with offset (0,50) give Rect(6,66,114,114).
        val rect =
            android.graphics.Rect(
                bounds.left.toInt() +
                    viewOffset.x - BOUNDS_PADDING,
                bounds.top.toInt() +
                    viewOffset.y - BOUNDS_PADDING,
                bounds.right.toInt() +
                    viewOffset.x + BOUNDS_PADDING,
                bounds.bottom.toInt() +
                    viewOffset.y + BOUNDS_PADDING,
            )

        val textValue =
            config
                .getOrNull(SemanticsProperties.Text)
                ?.firstOrNull()
                ?.text
        val contentDescription =
            config
                .getOrNull(
                    SemanticsProperties.ContentDescription,
                )?.firstOrNull()
        val testTag =
            config.getOrNull(SemanticsProperties.TestTag)

        // The name prefers the content description, then the first text, then the test tag. The
        // identifier part removes spaces, lowercases and keeps 22 characters, so "Sign In Now"
        // becomes "signinnow".
        val elementName =
            contentDescription ?: textValue ?: testTag ?: ""
        val sanitized =
            elementName.replace(" ", "").lowercase(Locale.ROOT)
        val truncated =
            sanitized.take(MAX_IDENTIFIER_LENGTH)
        // With screen tag "Home" and no test tag, a BUTTON labelled "Sign In Now" yields
        // "Home/Button/signinnow". A test tag replaces the sanitized name and is used unchanged,
        // without lowercasing or truncation.
        val identifier =
            buildIdentifierString(
                nodeType.label,
                testTag,
                truncated,
            )

        return ScreenAction(
            node.id,
            identifier,
            rect,
            0f,
            0,
            nodeType.label,
            null,
            null,
        ).apply {
            name = elementName
            event = nodeType.eventCode
        }
    }

    private fun buildIdentifierString(
        typeName: String,
        testTag: String?,
        identifier: String,
    ): String =
        if (!screenTag.isNullOrEmpty()) {
            "$screenTag/$typeName/${testTag ?: identifier}"
        } else {
            "$typeName/${testTag ?: identifier}"
        }

    /**
     * Only radio buttons with no Text property get the warning; a content description alone still
     * triggers it.
     */
    private fun generateWarningIfNeeded(
        nodeType: ComposeNodeType,
        config: SemanticsConfiguration,
    ): String =
        if (nodeType == ComposeNodeType.RADIO_BUTTON &&
            config
                .getOrNull(SemanticsProperties.Text)
                .isNullOrEmpty()
        ) {
            RADIO_BUTTON_WARNING
        } else {
            ""
        }

    // ---- Semantics tree access ----

    private fun extractRootSemanticsNode(
        composeView: ComposeView,
    ): SemanticsNode? =
        runCatching {
            // Assumes the ComposeView's first child is its AndroidComposeView. If it has no
            // children, getChildAt returns null and the result is null.
            val androidComposeView =
                composeView.getChildAt(0)
            val semanticsOwner =
                androidComposeView
                    ?.let { extractSemanticsOwner(it) }
            semanticsOwner?.rootSemanticsNode
        }.onFailure { it.message }.getOrNull()

    private fun extractRootSemanticsNodeFromView(
        androidComposeView: View,
    ): SemanticsNode? =
        runCatching {
            val semanticsOwner =
                extractSemanticsOwner(androidComposeView)
            semanticsOwner?.rootSemanticsNode
        }.onFailure { it.message }.getOrNull()

    private fun extractSemanticsOwner(
        view: View,
    ): SemanticsOwner? =
        semanticsOwnerField?.get(view) as? SemanticsOwner

    // ---- View tree search ----

    private fun findRootSemanticsNode(
        viewGroup: ViewGroup,
    ): SemanticsNode? =
        if (isOverlay) {
            // In overlay mode the hierarchy is searched for an AndroidComposeView by exact class
            // name. Otherwise the first ComposeView is found, and its first child is used.
            val androidComposeView =
                findViewByClassName(
                    viewGroup,
                    ANDROID_COMPOSE_VIEW_CLASS,
                )
            androidComposeView?.let {
                extractRootSemanticsNodeFromView(it)
            }
        } else {
            val composeView = findComposeView(viewGroup)
            composeView?.let {
                extractRootSemanticsNode(it)
            }
        }

    /**
     * The search is depth-first in child order and returns the first ComposeView found. Any later
     * ComposeView on the same screen is never read.
     */
    private fun findComposeView(parent: ViewGroup): ComposeView? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ComposeView) {
                return child
            }
            if (child is ViewGroup) {
                findComposeView(child)?.let { return it }
            }
        }
        return null
    }

    private fun findViewByClassName(
        parent: ViewGroup,
        className: String,
    ): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The match is on the exact runtime class name, so subclasses of AndroidComposeView
            // are not matched, though their children are still searched.
            if (child.javaClass.name == className) {
                return child
            }
            if (child is ViewGroup) {
                findViewByClassName(child, className)?.let {
                    return it
                }
            }
        }
        return null
    }

    // ---- Gesture matching ----

    // Searches from the end so that nested nodes, collected after their parents, win.
    private fun locateScreenActionInList(
        screenActionList: List<Pair<ScreenAction, String>>,
        gesture: GestureData,
    ): ScreenAction? {
        for ((action, _) in screenActionList.asReversed()) {
            // Actions with no rect never match. Because rects are padded, a touch up to 4 pixels
            // outside a node still selects it.
            if (action.rect?.contains(gesture.x, gesture.y) ==
                true
            ) {
                return action
            }
        }
        return null
    }
}
