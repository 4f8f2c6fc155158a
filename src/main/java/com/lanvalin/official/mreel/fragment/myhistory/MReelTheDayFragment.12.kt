package com.lanvalin.official.mreel.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelTheDayBinding
import com.lanvalin.official.mreel.fragment.myhistory.service.MReelTheDayDataService
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MReelTheDayFragment : ReelConnectableFragment() {
    @AutoBundleField
    internal lateinit var selectedTackleIds: ArrayList<String>
    @AutoBundleField(required = false)
    private var selectedTackleId: String? = null
    @AutoBundleField
    internal lateinit var selectedFishingEventStartAt: String
    private var selectedTackle: NewXMyTackleEntity? = null
    @AutoBundleField(required = false)
    private var selectedFishingEventId: String? = null

    private val isLoadingRemote: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    private var _binding: FragmentMreelTheDayBinding? = null
    private val isLoadingLocal: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    private val disposable = CompositeDisposable()
    private var fetchAllDataDisposable = CompositeDisposable()
    private var fetchSensorDataJob: Job? = null
    private var fetchSensorDataAllJob: Job? = null
    private var isFetchingAllData = false

    companion object {
        fun create(
            selectedTackleId: String?,
            selectedTackleIds: ArrayList<String>,
            selectedFishingEventId: String?,
            selectedFishingEventStartAt: String
        ): MReelTheDayFragment {
            // LocalDateTime.parse needs an ISO local date-time and throws on any other format. The
            // time of day is then dropped, so a start of 14:30:15 is passed on as 00:00:00 of the
            // same day.
            val parseDate =
                LocalDateTime.parse(selectedFishingEventStartAt)
            val params = MReelTheDayFragmentAutoBundle.builder(
                selectedTackleIds,
                DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00").format(parseDate)
            )
                .selectedTackleId(selectedTackleId)
                .selectedFishingEventId(selectedFishingEventId)
                .build()
            return params
        }
    }

    /* Defines the different states of the Fishing Report button. */
    enum class FishingReportButtonState(val value: Int) {
        FISHING_REPORT_GRAY_DISABLE(0),
        FISHING_REPORT_CALCULATING_GRAY_DISABLE(1),
        FISHING_REPORT_WHITE_ENABLE(2)
    }

    /**
     * Launches a coroutine that fetches the full local and remote sensor data, merges it
     * into the displayed data and redraws the chart.
     */
    internal fun fetchSensorDataAll() {
        // Only one full fetch runs at a time, and a repeated call while it is active does nothing.
        if (fetchSensorDataAllJob?.isActive == true) return
        val tackleId = getEffectiveTackleId() ?: return

        fetchSensorDataAllJob = viewLifecycleOwner.lifecycleScope.launch {
            // The single-range fetch must finish first because the merge below reads its
            // remoteSensorData.
            fetchSensorDataJob?.join() // Wait for the running sensor data fetch to finish
            isFetchingAllData = true

            // Local and remote loads run concurrently, and both must finish before merging.
            val localDataDefer = async { loadLocalSensorData(tackleId) }
            val remoteDataDefer = async { loadRemoteSensorData(tackleId) }
            val localData = localDataDefer.await()
            val remoteData = remoteDataDefer.await()

            // If both sources return null, the chart is left as it is, but the completion handler
            // still re-enables the report button.
            if (localData != null || remoteData != null) {
                val sensorDataList = MReelTheDayDataService.mergeSensorData(
                    localData ?: listOf(),
                    remoteData ?: listOf(),
                    remoteSensorData
                )
                remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(sensorDataList)
                showTotalSpeedPercentages(remoteSensorData)
                renderLineChart(false)
            }
        }
        // This runs on normal or failed completion. Cancellation, such as when the view's
        // lifecycle scope ends, skips these view updates.
        fetchSensorDataAllJob?.invokeOnCompletion { throwable ->
            if (throwable is CancellationException) return@invokeOnCompletion
            isFetchingAllData = false
            hiddenCalculatingView()
            changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_WHITE_ENABLE)
        }
    }

    private fun getEffectiveTackleId(): String? {
        // An explicitly selected id takes priority over the selected tackle's id. With neither
        // present, no fetch happens.
        val id = selectedTackleId ?: selectedTackle?.tackleId ?: return null
        return Utils.getEffectiveId(requireContext(), id)
    }

    private val graphQLQueryRepository: GraphQLQueryRepository by lazy { GraphQLQueryRepository() }

    /**
     * This is valid only between onCreateView and onDestroyView; outside that window it throws.
     */
    private val binding: FragmentMreelTheDayBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelTheDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Subscribes to the remote and local loading states and shows the loading dialog
     * fragment while either of them is loading.
     */
    private fun manageLoadingFragment() {
        NewXLoadingDialogFragment.subscribePresentingLoading(
            childFragmentManager,
            listOf(isLoadingRemote, isLoadingLocal),
            isResuming(this),
        ).addTo(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fills the @AutoBundleField properties from the arguments, so it must run before any
        // of them are read.
        AutoBundle.bind(this)
        manageLoadingFragment()
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            // This is tied to the view lifecycle, so it is cancelled if the view is destroyed
            // during the wait.
            delay(500)
            limitSliderRangeToGraphBounds()
        }
    }

    /**
     * Listeners and chart data are cleared while the binding is still set, because the binding
     * getter throws once _binding is null.
     */
    override fun onDestroyView() {
        binding.hitMarker.chart.setOnClickListener(null)
        binding.actionScope.chart.setOnClickListener(null)
        binding.hitMarker.chart.onChartGestureListener = null
        binding.actionScope.chart.onChartGestureListener = null
        binding.hitMarker.chart.setOnChartValueSelectedListener(null)
        binding.hitMarker.chart.data = null
        binding.actionScope.chart.data = null
        binding.swiperefresh.setOnRefreshListener(null)
        _binding = null
        disposable.dispose()
        fetchAllDataDisposable.dispose()
        super.onDestroyView()
    }

    private fun calcPercentage(numerator: Double, total: Double): Int {
        // The result is truncated, so 1 of 3 gives 33. A total of zero or less gives 0 instead of
        // dividing.
        return if (total > 0) ((numerator / total) * 100.0).toInt() else 0
    }
}
