/*
 * Offline variant of the my-data screen that shows the size of data not yet uploaded, divided by
 * 1,000,000 and truncated, and offers reload, pull-to-refresh, return-to-previous-tab and FAQ
 * actions. Each reload raises isLoading, which the loading dialog helper watches, runs the base
 * check that returns to the common view when online, refreshes the size label and lowers isLoading
 * about a second later on a plain thread. Its subscriptions go into one CompositeDisposable that
 * is cleared in onDestroyView.
 */
package com.lanvalin.official.mreel.fragment.mydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.databinding.FragmentMReelMyDataOfflineBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.database.MReelRoomDatabase
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.isResuming
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class MReelMyDataOfflineFragment : MReelMyDataBaseFragment() {
    private var _binding: FragmentMReelMyDataOfflineBinding? = null

    private val binding
        get() = _binding!!

    protected val mrManager = MReelManager.getInstance()
    private val isLoading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMReelMyDataOfflineBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // スクリーン名を送信
        AnalyticsHelper.Companion.NewX.sendScreenName(
            getString(R.string.my_data_offline_screen_name)
        )

        manageLoadingFragment()
        managePullToRefresh()
        setupClickListener()

        // Shows 0 until the database query returns.
        binding.storageTextView.text = requireContext().getString(
            R.string.mreel_mydata_offline_storage_text,
            0
        )
        setNoUploadeFileSizeLabel()
    }

    /**
     * The listener and subscriptions are released before _binding is set to null.
     */
    override fun onDestroyView() {
        binding.swiperefresh.setOnRefreshListener(null)
        disposable.clear()
        _binding = null
        super.onDestroyView()
    }

    private fun setNoUploadeFileSizeLabel() {
        // The result is handled on the main thread; the subscription is disposed in onDestroyView
        // before the binding is released.
        MReelRoomDatabase.getNoUploadedFileSize(mrManager.localStorageRepository)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                binding.storageTextView.text = requireContext().getString(
                    R.string.mreel_mydata_offline_storage_text,
                    (it / 1_000_000).toInt()
                )
            }, {
                Logger.d("取得；失敗: $it")
            }).addTo(disposable)
    }

    override fun reload() {
        // Raised before the base check so the loading dialog covers it.
        isLoading.accept(true)

        super.reload()
        setNoUploadeFileSizeLabel()
        // The one-second release runs on its own thread and is not tied to the view's lifecycle.
        Thread {
            Thread.sleep(1000) // 少し待ってからローディング表示を解除
            isLoading.accept(false)
        }.start()
    }

    private fun setupClickListener() {
        binding.reloadButton.setOnClickListener {
            // Clears the timeout so the base reload can go back to the common view.
            resetTimeoutAndReload()
        }
        binding.returnButton.setOnClickListener {
            val act = activity
            if (act is NewXActivity) {
                act.changeToPreviousTab()
            }
        }
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

    private fun managePullToRefresh() {
        binding.swiperefresh.also {
            it.setOnRefreshListener {
                // The swipe spinner is hidden at once; reload raises isLoading instead.
                it.isRefreshing = false
                resetTimeoutAndReload()
            }
        }
    }

    private fun manageLoadingFragment() {
        // Gives isLoading and the current resuming state to the loading dialog helper, and adds
        // the returned subscription to disposable.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(
                isLoading
            ), isResuming()) }.addTo(disposable)
    }

    override fun onResume() {
        super.onResume()
        reload()
    }
}
