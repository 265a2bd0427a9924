// Stand-in for JetpackMvvm: the network state that NetworkStateManager reports.
package me.hgj.jetpackmvvm.network.manager

class NetState(var isSuccess: Boolean = true)
