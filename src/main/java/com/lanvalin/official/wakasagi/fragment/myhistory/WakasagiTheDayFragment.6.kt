package com.lanvalin.official.wakasagi.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentWakasagiTheDayBinding
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zalnevex.autobundle.AutoBundle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WakasagiTheDayFragment : ReelConnectableFragment() {

    companion object {
        private const val MAX_GET_SENSOR_S3_COUNT = 12
        private const val AVERAGE_FETCH_PER_SECOND = 6
    }

    private val disposable: CompositeDisposable = CompositeDisposable()

    private var _binding: FragmentWakasagiTheDayBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView.
     */
    private val binding: FragmentWakasagiTheDayBinding
        get() = _binding!!

    private var sensorS3Size = 0

    private var todayLocalFirstUnixTime: Long? = null
    private var todayRemoteFirstUnixTime: Long? = null
    private val graphQLQueryRepository by lazy { GraphQLQueryRepository() }

    private val isLoadingRemote: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val isLoadingLocal: BehaviorRelay<Boolean> = BehaviorRelay.create()

    private fun manageLoadingFragment() {
        NewXLoadingDialogFragment.subscribePresentingLoading(
            fragmentManager = childFragmentManager,
            isLoading = listOf(
                isLoadingRemote,
                isLoadingLocal
            ),
            isResuming = this.isResuming,
        ).addTo(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)

        manageLoadingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWakasagiTheDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Listeners and data are detached while binding is still set, before it is nulled below.
        binding.hitMarker.chart.setOnClickListener(null)
        binding.hitMarker.chart.onChartGestureListener = null
        binding.hitMarker.chart.setOnChartValueSelectedListener(null)
        binding.hitMarker.chart.data = null
        binding.swiperefresh.setOnRefreshListener(null)
        _binding = null
        disposable.dispose()
        super.onDestroyView()
    }

    private fun showCalculatingView() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.hitMarker.calculatingSensorTextView.visibility = View.VISIBLE
        }
    }

    private fun hiddenCalculatingView() {
        // viewLifecycleOwner throws when no view exists, and this catch swallows that.
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.hitMarker.calculatingSensorTextView.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
        }
    }

    private suspend fun getLocalSensorDataList(tackleId: String): Result<List<WakasagiGraphSensorData>> =
        withContext(Dispatchers.IO) {
            val (start, end) = getTheDayStartAndEndUnix()
            // Both local queries run at once. A failed first-time lookup leaves the old value and
            // does not fail the result, which is only the sensor data.
            val firstUnixDeferred = async { localFirstUnixTime(tackleId, start, end, this@WakasagiTheDayFragment) }
            val sensorDeferred = async { localSensorData(tackleId, start, end, this@WakasagiTheDayFragment) }
            firstUnixDeferred.await().onSuccess { firstUnix ->
                todayLocalFirstUnixTime = firstUnix
            }
            sensorDeferred.await()
        }

    private suspend fun getRemoteSensorDataList(tackleId: String): Result<List<WakasagiGraphSensorData>> =
        withContext(Dispatchers.IO) {
            // Comparing with true means a null answer counts as online and logged in.
            if (true == isLogoutOrOffline()) {
                return@withContext Result.failure(Exception("ログアウトまたはオフラインのため取得できません"))
            }

            // The start time must be an ISO local date-time string. Anything else throws
            // DateTimeParseException out of this function rather than returning a failure.
            val startAt = LocalDateTime.parse(getSelectedFishingEventStartAt())
            val (todayRemoteFirstData, remoteS3Size) = WakasagiTheDayDataService.getTodayRemoteFirstDataAndS3Size(
                tackleId = tackleId,
                startAt = startAt,
                repository = mrManager.wakasagiSensorDataRepository
            )
            // A null first record or null size keeps the value from the previous load instead of
            // clearing it.
            todayRemoteFirstData?.let {
                todayRemoteFirstUnixTime = it.createdAt
            }
            remoteS3Size?.let {
                sensorS3Size = it
            }

            // A zero count returns an empty success without querying sensor data. A count left
            // over from an earlier call also counts here, because a null size does not reset it.
            if (0 == sensorS3Size) {
                return@withContext Result.success(listOf())
            }

            // Batch size per fetch: below 12 objects the whole count is fetched in one go,
            // otherwise 6 at a time. For example, 5 gives 5, while 12 or 20 gives 6.
            val perCount =
                if (MAX_GET_SENSOR_S3_COUNT > sensorS3Size) sensorS3Size else AVERAGE_FETCH_PER_SECOND
            return@withContext WakasagiTheDayDataService.getRemoteSensorData(
                tackleId = tackleId,
                startAt = startAt,
                perCount = perCount,
                repository = mrManager.wakasagiSensorDataRepository
            )
        }

    private suspend fun getFishingEvent(selectedTackleId: String): WakasagiFishingEvent? =
            withContext(Dispatchers.IO) {
                loadFishingEvent(selectedTackleId, this@WakasagiTheDayFragment)
        }
}
