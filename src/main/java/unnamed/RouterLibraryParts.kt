/*
 * Collects small helpers that share no state except the companion's fields: suppliers of empty
 * collections, card shadow padding, elevation and corner helpers for MaterialShapeDrawable
 * backgrounds, builders of lifecycle-bound RxJava transformers, a release walk over a view tree,
 * and thread and argument checks. The card path needs an order: setMaxElevation first stores the
 * elevation and inset flags on the card's RoundRectDrawable, then calls updatePadding, which reads
 * those stored values back. The elevation helpers act only when the view's background is a
 * MaterialShapeDrawable. The check helpers throw at once and return nothing.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.os.Looper
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicReference
import javax.annotation.CheckReturnValue
import io.reactivex.Observable
import f4bzgksh10.onci.q6l5agx.R
import org.checkerframework.checker.nullness.qual.EnsuresNonNull

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These members stood in Router.kt: Guava/Gson collection suppliers, CardView's shadow padding,
// Material's elevation and corner helpers, RxLifecycle's bind, poolingcontainer's release walk,
// play-services thread and precondition checks, kotlin Result internals and coroutine symbols.
open class RouterLibraryParts : InstanceCreator, CardViewSupport {
    /**
     * Builds a new empty map on each call, so no two callers share one.
     */
    override fun newHashMap(): HashMap<*, *> {
        return HashMap<Any, Any>()
    }

    /**
     * The set uses natural ordering, so every element added must be Comparable with the others, or
     * TreeSet throws ClassCastException.
     */
    override fun newTreeSet(): Any {
        return TreeSet<Any>()
    }


    /**
     * 更新卡片背景的最大阴影高度，并重新计算内边距。
     */
    fun setMaxElevation(cardView: CardViewDelegate, maxElevation: Float) {
        // The card's background must be a RoundRectDrawable; any other drawable makes this cast
        // throw.
        val background = cardView.cardBackground as RoundRectDrawable
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable changes only when at least one of the three values differs. mPadding holds
        // the maximum elevation here.
        if (maxElevation != background.mPadding ||
            background.mInsetForPadding != useCompatPadding ||
            background.mInsetForRadius != preventCornerOverlap
        ) {
            background.mPadding = maxElevation
            background.mInsetForPadding = useCompatPadding
            background.mInsetForRadius = preventCornerOverlap
            // Bounds are recomputed before the redraw so the next draw uses the new insets.
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Padding is recomputed on every call, even when the drawable was left as it was.
        updatePadding(cardView)
    }

    /**
     * 根据阴影高度与圆角计算卡片的阴影内边距。
     */
    fun updatePadding(cardView: CardViewDelegate) {
        // Without compat padding the card reserves no space for its shadow.
        if (!cardView.useCompatPadding) {
            cardView.setShadowPadding(0, 0, 0, 0)
            return
        }
        val background = cardView.cardBackground as RoundRectDrawable
        val elevation = background.mPadding
        val radius = background.mRadius
        // Keeping corners from overlapping adds the part of the radius the rounded corner cuts in.
        // Taking COS_45 as cos 45° ≈ 0.7071, radius 8 and elevation 4 give (1 − 0.7071) × 8 + 4 ≈
        // 6.34.
        val horizontalPadding = if (cardView.preventCornerOverlap) {
            ((1.0 - RoundRectDrawableWithShadow.COS_45) * radius + elevation).toFloat()
        } else {
            elevation
        }
        // Rounding up, 6.34 becomes 7, so a fractional pixel of shadow is not clipped.
        val hPadding = Math.ceil(horizontalPadding.toDouble()).toInt()
        val vPadding = Math.ceil(
            RoundRectDrawableWithShadow.calculateVerticalPadding(
                elevation,
                radius,
                cardView.preventCornerOverlap
            ).toDouble()
        ).toInt()
        // Left and right get the same inset, and so do top and bottom.
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding)
    }

    companion object {
        /**
         * Starts as null, and nothing shown here sets it.
         */
        @JvmField
        var sharedHelper: ClickAction? = null

        /**
         * Two separate marker objects, told apart by their labels.
         */
        @JvmField
        val conditionFalse = UndefinedMarker("CONDITION_FALSE")

        @JvmField
        val nullMarker = UndefinedMarker("NULL")

        /**
         * 累加所有父视图的高度，并在变化时刷新阴影。
         *
         * @param view 需要更新高度的视图
         * @param shadow 视图的背景
         */
        @JvmStatic
        fun updateElevation(view: View, shadow: MaterialShapeDrawable) {
            // Nothing happens unless an overlay provider exists and has its overlay enabled.
            val overlayProvider = shadow.drawableState.elevationOverlayProvider
            if (overlayProvider != null && overlayProvider.elevationOverlayEnabled) {
                var totalElevation = 0f
                var current: ViewParent? = view.parent

                // 遍历视图的父视图，累加其高度
                while (current is View) {
                    // Adds the elevation of each ancestor that is a View. For example, parents at
                    // 2 and 4 give 6.
                    totalElevation += ViewCompat.Api21Impl.getElevation(current)
                    current = current.parent
                }
                val state = shadow.drawableState
                // updateZ runs only when the sum changed, so an unchanged tree causes no redraw.
                if (state.parentAbsoluteElevation != totalElevation) {
                    state.parentAbsoluteElevation = totalElevation
                    shadow.updateZ()
                }
            }
        }

        @JvmStatic
        fun refreshElevation(view: View) {
            // Any background that is not a MaterialShapeDrawable is ignored.
            val background = view.background
            if (background is MaterialShapeDrawable) {
                updateElevation(view, background)
            }
        }

        @JvmStatic
        fun setElevation(view: View, elevation: Float) {
            // As with refreshElevation, other backgrounds are left untouched.
            val background = view.background
            if (background is MaterialShapeDrawable) {
                background.setElevation(elevation)
            }
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            // 0 gives rounded corners and 1 gives cut corners. Any other value falls back to
            // rounded.
            return when (cornerFamily) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        /**
         * 将生命周期事件流与对应的结束事件映射绑定，生成在对应事件到来时结束的 LifecycleTransformer
         *
         * @param lifecycle 生命周期事件流
         * @param transformer 由开始事件映射到对应结束事件的函数
         */
        @CheckReturnValue
        @JvmStatic
        fun bindLifecycleStream(
            lifecycle: Observable<Any?>?,
            transformer: Function<Any?, Any?>
        ): LifecycleTransformer<Any?> {
            // Checked explicitly, so a null stream fails with this fixed message.
            if (lifecycle == null) {
                throw NullPointerException("lifecycle == null")
            }
            // The lifecycle stream is published and ref-counted, so the first-event branch and the
            // later-events branch share one subscription to it.
            val reference = AtomicReference<Any?>()
            val publishSource = ObservablePublish.PublishSource<Any?>(reference)
            val published = ObservablePublish<Any?>(publishSource, lifecycle, reference)
            val shared = ObservableRefCount<Any?>(ObservablePublishAlt<Any?>(published.source))
            // The first event is mapped by transformer to the event that should end the stream.
            val firstEvent = ObservableTake<Any?>(shared)
            val mappedStream = ObservableMap<Any?, Any?>(firstEvent, transformer)
            val laterEvents = ObservableSkip<Any?>(shared)
            // The combiner pairs that end event with each later event. The filter then passes a
            // value only when SHOULD_COMPLETE accepts it.
            val combiner = Functions.Array2Func<Any?, Any?, Any?>(EventMatchCombiner())
            val bufferSize = Flowable.BUFFER_SIZE
            val sources = arrayOf<ObservableSource<Any?>>(mappedStream, laterEvents)
            CommonUtils.verifyPositive(bufferSize, "bufferSize")
            // The buffer is twice Flowable's buffer size, for example 256 with RxJava's default of
            // 128.
            val combined = ObservableCombineLatest<Any?, Any?>(sources, combiner, bufferSize shl 1)
            val resumed = ObservableOnErrorReturn<Any?>(combined)
            val shouldComplete = LifecycleFunctions.SHOULD_COMPLETE
            val filtered = ObservableFilter<Any?>(resumed, shouldComplete)
            return LifecycleTransformer(filtered)
        }

        /**
         * 将Lifecycle事件绑定到Observable流
         *
         * @param lifecycle 生命周期事件流
         * @param event 需要绑定到Observable的Lifecycle事件
         */
        @CheckReturnValue
        @JvmStatic
        fun bindLifecycleEvent(
            lifecycle: Observable<Any?>?,
            event: Any?
        ): LifecycleTransformer<Any?> {
            if (lifecycle == null) {
                throw NullPointerException("lifecycle == null")
            }
            if (event == null) {
                throw NullPointerException("event == null")
            }
            // Only lifecycle events matching the given event pass the filter. The transformer's
            // stream ends on that event.
            val trigger = EventPredicate(event)
            return LifecycleTransformer(ObservableFilter<Any?>(lifecycle, trigger))
        }

        /**
         * 依次通知 view 及其所有子孙 View 上注册的 pooling container 监听器释放资源。
         */
        @JvmStatic
        fun notifyPoolingContainerListeners(view: View) {
            // 先序遍历 view 及其全部子孙 View
            val views = sequence {
                // A stack gives a pre-order walk. Children are pushed last to first, so child 0 is
                // popped and yielded first.
                val stack = ArrayDeque<View>()
                stack.addLast(view)
                while (stack.isNotEmpty()) {
                    val current = stack.removeLast()
                    yield(current)
                    if (current is ViewGroup) {
                        for (i in current.childCount - 1 downTo 0) {
                            stack.addLast(current.getChildAt(i))
                        }
                    }
                }
            }

            for (currentView in views) {
                // A view with no holder gets an empty one attached to its tag. After the walk,
                // every visited view carries a holder.
                val holder = currentView.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
                    ?: PoolingContainerListenerHolder().also {
                        currentView.setTag(R.id.pooling_container_listener_holder_tag, it)
                    }

                val listeners = holder.listeners
                // Listeners are released in reverse order, the most recently added first.
                for (i in listeners.indices.reversed()) {
                    listeners[i].onRelease()
                }
            }
        }

        /**
         * 检查当前代码是否运行在指定线程。如果不是，则抛出 IllegalStateException 异常。
         *
         * @param handler 指定线程的 Handler
         */
        @JvmStatic
        fun checkCalledOnLooper(handler: WorkerHandler) {
            // Looper.myLooper() is null on a thread without a looper. That case also throws, and
            // its message says "null current looper".
            val loop = Looper.myLooper() // 获取当前的 Looper
            if (loop != handler.getLooper()) {
                // 如果当前 Looper 不是指定的 Looper，则抛出 IllegalStateException 异常
                throw IllegalStateException(
                    "Must be called on ${handler.getLooper().thread.name} thread, " +
                            "but got ${loop?.thread?.name ?: "null current looper"}."
                )
            }
        }

        @JvmStatic
        fun createAccumulator(source: AccumulatorSource): Accumulator {
            // Each call wraps the source in a new Accumulator.
            return Accumulator(source)
        }

        /**
         * Pairs with throwIfFailure: a value made here is thrown again there as its exception.
         */
        @JvmStatic
        fun wrapFailure(
            thrown: Throwable
        ): Result.Failure = Result.Failure(thrown)

        @JvmStatic
        fun throwIfFailure(
            result: Any?
        ) {
            // Any value that is not a Result.Failure passes without effect, including null.
            if (result is Result.Failure) {
                throw result.exception
            }
        }

        @EnsuresNonNull("#1")
        @JvmStatic
        fun checkNonEmpty(str: String?) {
            // TextUtils.isEmpty is true for both null and "", so both throw.
            if (TextUtils.isEmpty(str)) {
                throw IllegalArgumentException("Given String is empty or null")
            }
        }

        @EnsuresNonNull("#1")
        @JvmStatic
        fun checkNonEmptyWithMessage(str: String?, errorMessage: String) {
            // Same check as checkNonEmpty, but it throws the caller's message.
            if (TextUtils.isEmpty(str)) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @EnsuresNonNull("#1")
        @JvmStatic
        fun checkNotNull(obj: Any?) {
            // Throws NullPointerException rather than IllegalArgumentException, unlike the string
            // checks.
            if (obj == null) {
                throw NullPointerException("null reference")
            }
        }

        @EnsuresNonNull("#1")
        @JvmStatic
        fun checkNotNullWithMessage(obj: Any?, errorMessage: String) {
            // The caller's message replaces "null reference".
            if (obj == null) {
                throw NullPointerException(errorMessage)
            }
        }
    }
}

// Styleable arrays of Cast and of a blur overlay view that stood in Router.kt's companion.
object RouterLibraryAttrs {
        /**
         * A one-entry styleable array. Its single attribute is read at index 0 of the TypedArray.
         */
        @JvmField
        val BLUR_OVERLAY_ATTRS = intArrayOf(R.attr.blurOverlayColor)

        /**
         * The position of each attribute here is its index in a TypedArray obtained with this
         * array, so reordering entries changes which value each index reads.
         */
        @JvmField
        val CAST_ATTRS = intArrayOf(
            f4bzgksh10.onci.q6l5agx.R.attr.castAdBreakMarkerColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castAdInProgressLabelTextAppearance,
            f4bzgksh10.onci.q6l5agx.R.attr.castAdInProgressText,
            f4bzgksh10.onci.q6l5agx.R.attr.castAdInProgressTextColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castAdLabelColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castAdLabelTextAppearance,
            f4bzgksh10.onci.q6l5agx.R.attr.castAdLabelTextColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castButtonColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castClosedCaptionsButtonDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castControlButtons,
            f4bzgksh10.onci.q6l5agx.R.attr.castDefaultAdPosterUrl,
            f4bzgksh10.onci.q6l5agx.R.attr.castExpandedControllerLoadingIndicatorColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castForward30ButtonDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castLiveIndicatorColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castMuteToggleButtonDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castPauseButtonDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castPlayButtonDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castRewind30ButtonDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castSeekBarProgressAndThumbColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castSeekBarProgressDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castSeekBarSecondaryProgressColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castSeekBarThumbDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castSeekBarTooltipBackgroundColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castSeekBarUnseekableProgressColor,
            f4bzgksh10.onci.q6l5agx.R.attr.castSkipNextButtonDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castSkipPreviousButtonDrawable,
            f4bzgksh10.onci.q6l5agx.R.attr.castStopButtonDrawable
        )
}
