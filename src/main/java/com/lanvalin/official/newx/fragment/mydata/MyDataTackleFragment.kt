/*
 * Data screen for one selected tackle. It reads the tackle from its arguments, passes its views to
 * the base fragment's fields and loads that tackle's metadata for the current month. Data is
 * refreshed on resume, on pull-to-refresh, from the reload button, every five seconds while the
 * store reports log data as Receiving, and three seconds after it reports Received. A failed full
 * load or paging load opens the error screen.
 */
package com.lanvalin.official.newx.fragment.mydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentMyDataTackleBinding
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.time.YearMonth
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class MyDataTackleFragment : MyDataBaseFragment() {

    companion object {
        /**
         * Builds the fragment with the tackle stored through AutoBundle; onCreate reads it back.
         */
        fun create(selectedMyTackle: NewXMyTackleEntity): MyDataTackleFragment {
            return MyDataTackleFragmentAutoBundle.builder(selectedMyTackle).build()
        }
    }

    private var _binding: FragmentMyDataTackleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; accessing it outside that span throws.
     */
    private val binding get() = _binding!!

    @AutoBundleField
    lateinit var selectedMyTackle: NewXMyTackleEntity

    /**
     * There is at most one refresh timer: every start disposes the previous one, and onPause stops
     * it.
     */
    private var castDataRefreshTimerDisposable: Disposable? = null

    override fun reload() {
        setMyTackleView()
        getTackleListCastings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores selectedMyTackle from saved state when present, otherwise from the arguments
        // set in create.
        savedInstanceState?.let {
            AutoBundle.bind(this, it)
        } ?: run {
            AutoBundle.bind(this)
        }
    }

    override fun onPause() {
        super.onPause()

        castDataRefreshTimerDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Restarts the timer stopped in onPause. super.onResume also calls reload, which disposes
        // the timer and starts it again after a successful load.
        setCastDataRefreshTimerDisposable()
    }

    override fun onDestroyView() {
        // The listener is cleared while the binding is still valid. super runs last and nulls the
        // base fragment's view fields.
        binding.swiperefresh.setOnRefreshListener(null)
        _binding = null

        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyDataTackleBinding.inflate(inflater)

        // The views are handed to the base fragment before onViewCreated, whose resetBarChart and
        // loads draw into them.
        pieChartView = binding.pieChartView
        barChartView = binding.barChartView
        castingCountTextView = binding.myDataCastDataLayout.castingCountText
        maxLengthText = binding.myDataCastDataLayout.maxLengthText
        distanceListLayout = binding.distanceList.distanceListLayout
        barChartDisplayYearTextView = binding.barChartDisplayYearTextView

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_data_tackle_screen_name))

        managePullToRefresh()
        subscribeCastDataReceived()
        // When the store already holds a tackle selected for the data screen, the whole back stack
        // is popped and this screen's setup is skipped. The error and back-press subscriptions
        // below are still set up.
        if (store.selectedMyTackleForMyData.value?.toNullable() != null) {
            parentFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else {
            setMyTackleView()
            getTackleListCastings()

            binding.returnSummaryButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }

            binding.faqLayout.faqText.setOnClickListener {
                val activity = activity as NewXActivity
                activity.startFAQWebView()
            }

            binding.reloadButton.setOnClickListener { reload() }
        }

        subscribeBarChartError()

        setUpOnBackPressedObserver()
    }

    /**
     * A back press pops this fragment. The observer is added to this fragment's lifecycle only
     * while the fragment is attached to an activity.
     */
    private fun setUpOnBackPressedObserver() {
        val activity = activity as NewXActivity
        val observer = ConnectingSystemLifecycleObserver(activity)
        observer.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })

        this@MyDataTackleFragment.activity?.let {
            lifecycle.addObserver(observer)
        }
    }

    private fun setMyTackleView() {
        // Copies the activity's stored update time into the tackle before the layout renders it;
        // the activity must be a NewXActivity.
        val updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(selectedMyTackle.tackleId)

        selectedMyTackle.updatedAtLocalStorage = updatedAtLocalStorage
        binding.myTackleLayout.apply {
            setIconVisibility(View.GONE)
            setMyTackle(selectedMyTackle, null)
        }
    }

    private fun getTackleListCastings() {
        // The timer stops during a full load and restarts only on success, so polling never
        // overlaps a full load.
        castDataRefreshTimerDisposable?.dispose()

        isFetching().accept(true)

        getMyDataMetaData(selectedMyTackle.tackleId, YearMonth.now())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = { error ->
                    Logger.e(error, "fetchData failed")
                    isFetching().accept(false)
                    if (error !is CancellationException) {
                        // データが取得できない場合はエラー画面に遷移する
                        view?.findViewById<TextView>(R.id.titleTextView)?.let { tv ->
                            val code = NewXErrorViewErrorCode.buildFrom(error)
                            // The error screen's title is taken from titleTextView; without a view
                            // or that text view, nothing opens.
                            startActivity(
                                NewXErrorActivity.createIntent(
                                    tv.context,
                                    tv.text.toString(),
                                    code,
                                    true
                                )
                            )
                        }
                    }
                },
                onSuccess = { myDataMetaDataEntity ->
                    isFetching().accept(false)
                    setCastDataRefreshTimerDisposable()
                }
            )
            .addTo(disposable)
    }

    private fun managePullToRefresh() {
        binding.swiperefresh.setOnRefreshListener {
            // The swipe indicator is hidden at once; progress is shown through isFetching instead.
            binding.swiperefresh.isRefreshing = false
            setMyTackleView()
            getTackleListCastings()
        }
    }

    private fun subscribeBarChartError() {
        // Paging failures from the bar chart open the same error screen as a failed full load.
        fetchAdditionalFishingEventsError.observeOn(AndroidSchedulers.mainThread()).subscribe { error ->
            // データが取得できない場合はエラー画面に遷移する
            view?.findViewById<TextView>(R.id.titleTextView)?.let { tv ->
                val code = NewXErrorViewErrorCode.buildFrom(error)
                startActivity(
                    NewXErrorActivity.createIntent(
                        tv.context,
                        tv.text.toString(),
                        code,
                        true
                    )
                )
            }
        }.addTo(disposable)
    }

    private fun getTackleListCastingsWithoutLoading() {
        // Silent refresh: the base doOnSuccess updates the charts and lists, and errors are
        // ignored. The tackle view is redrawn only while the binding exists.
        getMyDataMetaData(selectedMyTackle.tackleId, YearMonth.now())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (_binding == null) return@subscribeBy

                    setMyTackleView()
                }
            )
            .addTo(disposable)
    }

    private fun setCastDataRefreshTimerDisposable() {
        castDataRefreshTimerDisposable?.dispose()

        // Ticks every 5 seconds but refreshes only while logDataStatus is Receiving.
        castDataRefreshTimerDisposable = Observable.interval(5, TimeUnit.SECONDS)
            .filter { store.logDataStatus.value == NewXLogDataStatus.Receiving }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    getTackleListCastingsWithoutLoading()
                }
            )
            .addTo(disposable)
    }

    private fun subscribeCastDataReceived() {
        // Each Received status triggers one silent refresh 3 seconds later. The subscription lasts
        // until onDestroy.
        store.logDataStatus
            .filter { it == NewXLogDataStatus.Received }
            .delay(3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    getTackleListCastingsWithoutLoading()
                }
            )
            .addTo(disposable)
    }

}
