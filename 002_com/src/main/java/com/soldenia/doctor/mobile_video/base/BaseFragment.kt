/*
 * Generic base fragment that inflates a data-binding layout, binds the view model that the
 * subclass returns from bindViewModel(), and turns that model's viewState into a progress dialog.
 * binding, viewModel and progressDialog are lateinit and are set in onCreateView, so reading them
 * earlier throws. The fragment also reports page start and page end to Umeng analytics in onResume
 * and onStop.
 */
package com.soldenia.doctor.mobile_video.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.Observer
import com.soldenia.doctor.mobile_video.R
import com.umeng.analytics.MobclickAgent

abstract class BaseFragment <VDB : ViewDataBinding, VM : BaseViewModel> :
    com.soldenia.common.base.kt.BaseFragment() {

    lateinit var binding: VDB
    lateinit var viewModel: VM
    private lateinit var progressDialog : ProgressDialog

    abstract fun getMLayoutId(): Int

    /**
     * Because of view!!, this throws if read before onCreateView returns or after the view is
     * gone.
     */
    val vToolView: View
        get() = view!!.findViewById<View>(R.id.vToolBar)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to container here; the root is stored through setRootView and
        // returned at the end.
        binding = DataBindingUtil.inflate(inflater, getMLayoutId(), container, false)
        mContext = context!!
        // The dialog must exist before initState starts observing, because a Loading state calls
        // show().
        progressDialog = ProgressDialog(mContext)
        viewModel = bindViewModel()

        setRootView(binding.root)

        binding.apply {
            // The lifecycle owner lets LiveData bound in the layout refresh, and the layout's
            // viewModel variable receives this fragment's model.
            lifecycleOwner = this@BaseFragment
            setVariable(BR.viewModel, viewModel)
        }

        initState()

        return getRootView()
    }

    private fun initState() {
        // The fragment itself is the lifecycle owner, so the dialog reacts to state changes only
        // while the fragment is active.
        viewModel.viewState.observe(this,
            Observer { it ->
                when (it) {
                    StateLiveData.State.Normal-> start()
                    StateLiveData.State.Loading -> loading()
                    StateLiveData.State.Error -> error()
                    StateLiveData.State.Success -> success()
                }
            })
    }


    private fun start() {
    }

    private fun success() {
        progressDialog.dismiss()
    }

    private fun loading() {
        progressDialog.show()
    }

    abstract fun bindViewModel():VM

    override fun getLayoutId(): Int {
        return getMLayoutId()
    }

    fun finishCurrentView() {
        pop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the binding from its views when the fragment is destroyed.
        binding.unbind()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName); // 手动统计页面
    }
    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd(this::class.java.simpleName); // 手动统计页面
    }
}
