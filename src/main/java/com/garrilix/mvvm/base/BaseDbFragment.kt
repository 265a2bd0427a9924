package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * Base page that inflates a data-binding layout and creates its ViewModel; once the view exists it
 * calls initView, createObserver and initData in that order.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    lateinit var mActivity: AppCompatActivity

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {
    }

    open fun initData() {
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the root view itself.
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // The view's lifecycle, not the fragment's, so bindings stop when the view is destroyed
        // while the fragment lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created only here, so mViewModel can't be read before onViewCreated. It is scoped to
        // this fragment.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        // Observers are in place before initData starts any request, so its results find them.
        createObserver()
        initData()
    }

    /** True when the page can no longer touch its views: detached, its view gone or its activity ending. */
    open fun isFragmentInvalid(): Boolean {
        // activity is null once detached, so it is checked first.
        val fragmentActivity = activity
        return fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed ||
            !isAdded || isDetached || view == null
    }

    /**
     * Does nothing here. Views are looked up again on each call.
     */
    open fun clearFindViewByIdCache() {
    }

    /**
     * Searches the view each time, and returns null before the view exists or after it is gone.
     */
    open fun findCachedViewById(id: Int): View? {
        return view?.findViewById(id)
    }
}
