/*
 * Base dialog fragment that inflates a data-binding layout, creates a ViewModel of the VM type
 * argument, and calls subclass hooks in a fixed order. onCreateView sets up the window and
 * inflates the binding. onViewCreated creates the ViewModel and then calls initView,
 * createObserver and initData. onResume schedules a delayed lazy load that starts observing
 * network state once per view. Both dismissal paths cancel job and post a MessageEvent carrying
 * the show tag and result on the default EventBus.
 */
package com.garrilix.mvvm.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus

abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    /**
     * Assigned in onViewCreated, so subclasses must not read it earlier.
     */
    lateinit var mViewModel: VM

    /**
     * Assigned in onCreateView with this fragment as its lifecycle owner.
     */
    lateinit var mDatabind: DB

    // 为true时拦截onDismiss
    private var interceptDismiss = false

    /**
     * True from onCreateView until the next notifyResultAndReset. Subclasses can also set it
     * through setViewInflated.
     */
    private var isViewInflated = false

    /**
     * Set by show and sent back in the MessageEvent.
     */
    private var tag: String? = ""

    /**
     * Stays null unless dismissWithResult sets it.
     */
    private var result: Any? = null

    /**
     * Applied to the window in initDialogWindow. It is never reassigned here, so dialogs are
     * centered.
     */
    private var gravity: Int = Gravity.CENTER

    private var job: Job? = null

    /**
     * Delays the lazy load. Its pending callbacks are cleared in onDestroy.
     */
    private val handler: Handler? = Handler()

    /**
     * Stays true until lazyLoadData registers the network observer. While it is true, network
     * state changes are ignored.
     */
    private var lazyLoadPending = true

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun initData() {
    }

    open fun lazyLoadTime(): Long {
        // Delay in milliseconds before lazyLoadData runs after the fragment becomes visible.
        return 300
    }

    open fun onNetworkStateChanged(netState: NetState) {
    }

    private fun createViewModel(): VM {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so it is retained across
        // configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    open fun isFragmentInvalid(): Boolean {
        val fragmentActivity = activity
        // Counts as invalid when the host activity is missing, finishing or destroyed, or when
        // this fragment is not added or is detached. The lazy load checks this before observing.
        return fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed || !isAdded || isDetached
    }

    private fun onVisible() {
        // During onResume the lifecycle has not yet moved to RESUMED, so the state here is
        // STARTED. Together with the pending flag, this schedules the load only until it has run
        // for the current view.
        if (lifecycle.currentState == Lifecycle.State.STARTED && lazyLoadPending) {
            handler?.postDelayed({ lazyLoadData(this) }, lazyLoadTime())
        }
    }

    private fun notifyResultAndReset() {
        job?.cancel()
        EventBus.getDefault().post(MessageEvent(tag, result))
        isViewInflated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that a recreated view registers the network observer again.
        lazyLoadPending = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isViewInflated = true
        // Sets up the dialog window before inflating. If there is no activity or window, the
        // defaults are kept.
        initDialogWindow()
        // attachToParent is false because DialogFragment places the returned root into the dialog
        // itself.
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a lazy load still waiting on the handler, so it cannot run after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When shouldSkipDismiss returns true, DialogFragment's own dismiss handling is skipped
        // entirely.
        if (shouldSkipDismiss()) return
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        this.tag = tag
        try {
            // Removes this instance from any earlier transaction before showing it again. Failures
            // are only printed, so show can end without displaying anything.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initDialogWindow() {
        val window = dialog?.window
        if (activity == null || window == null) return
        // Neither touches outside the dialog nor the back key close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val lp = window.attributes
        lp.gravity = gravity
        // Both backgrounds are made transparent so only the layout's own background is drawn, over
        // a 0.82 dim at full width.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.setDimAmount(0.82f)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    override fun dismiss() {
        // The result event is posted before the dialog is actually dismissed.
        notifyResultAndReset()
        super.dismiss()
    }

    open fun shouldSkipDismiss(): Boolean = interceptDismiss

    protected fun setViewInflated(inflated: Boolean) {
        isViewInflated = inflated
    }

    protected fun dismissWithResult(result: Any?) {
        this.result = result
        notifyResultAndReset()
        try {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state. Any exception is printed rather than thrown.
            dismissAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun isInflated(): Boolean = isViewInflated

    companion object {
        private fun dispatchNetState(
            fragment: BaseVmDbDialogFragment<*, *>,
            netState: NetState
        ) {
            // Events that arrive before the lazy load finishes are dropped.
            if (fragment.lazyLoadPending) return
            fragment.onNetworkStateChanged(netState)
        }

        private fun lazyLoadData(fragment: BaseVmDbDialogFragment<*, *>) {
            if (fragment.isFragmentInvalid()) return
            NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(
                fragment,
                Observer { netState ->
                    dispatchNetState(
                        fragment,
                        netState
                    )
                })
            // Cleared only after the observer is registered, so an invalid fragment stays pending
            // and tries again on a later resume.
            fragment.lazyLoadPending = false
        }
    }
}
