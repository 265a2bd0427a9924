// Stand-in for JetpackMvvm: LiveData of events, observed for the life of a fragment's view or an
// activity. Such an observer gets only the values set after it started observing.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class EventLiveData<T> : MutableLiveData<T>() {
    /** Values set since the first such observer came, counted by an observer of our own. */
    private var version = 0
    private var counting = false

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, fromNow(observer))
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, fromNow(observer))
    }

    private fun fromNow(observer: Observer<in T>): Observer<T> {
        if (!counting) {
            counting = true
            observeForever { version++ }
        }
        val start = version
        return Observer { if (version > start) observer.onChanged(it) }
    }
}
