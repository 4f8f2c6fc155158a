/*
 * Shows a one-day summary of reel sensor samples: hit count, fishing and idle time, reeled-in and
 * let-out distance, maximum depth, the speed band with the most hits, and the depth range of hits.
 * The samples come from a view model shared with the parent fragment, except the per-second list,
 * which is assigned from outside like the other public properties. Each figure is computed once in
 * onViewCreated and written into the binding. Only the tackle card updates afterwards, through a
 * store subscription that is cleared with the view. Tapping the card's Bluetooth icon resolves a
 * tackle online or offline and connects to it or disconnects from it.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelFishingReportBinding
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.math.floor
import kotlin.properties.Delegates

class MReelFishingReportFragment :
    ReelConnectableFragment() {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView, and any access to binding outside that window throws.
     */
    private var _binding: FragmentMreelFishingReportBinding? = null
    private val binding
        get() = _binding!!

    private var onTapBackButton: (() -> Unit)? = null

    /**
     * The parent fragment is resolved on first use, so the view model must not be read before this
     * fragment is attached under a parent.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }

    /**
     * Scoped to the parent's ViewModelStore, so the parent and this fragment share one
     * MReelTheDayViewModel instance. The parent's default extras and factory are used when it
     * provides them; otherwise empty extras and this fragment's factory are used.
     */
    private val viewModel: MReelTheDayViewModel by createViewModelLazy(MReelTheDayViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            ownerLazy.value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        },
        {
            ownerLazy.value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
            }
        },
    )

    private val sensorDataList: List<MReelGraphSensorData> get() = viewModel.sensorDataList

    /**
     * selectedFishingEventStartAt, fishingInn and fishingType must be assigned before the view is
     * created, or onViewCreated throws. selectedTackleIds is read only when the Bluetooth icon is
     * tapped.
     */
    lateinit var selectedTackleIds: ArrayList<String>
    lateinit var selectedFishingEventStartAt: String
    var selectedTackleId: String? = null

    /**
     * Only the roll and drag/fall distances read this list; every other figure uses
     * sensorDataList.
     */
    var dataList1Sec: List<MReelGraphSensorData> = arrayListOf()

    var fishingInn: String by Delegates.notNull()
    var fishingType: String by Delegates.notNull()

    /**
     * Only its size is shown, as the hit count.
     */
    var catchAtList: List<Long> = arrayListOf()
    var selectedTackle: NewXMyTackleEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelFishingReportBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        setupClickListener()
        showFishingDate()
        binding.header.fishingInnLayout.visibility = View.GONE
        binding.header.fishingTypeLayout.visibility = View.GONE
        subscribeStore()

        binding.tackle.selectionButton.visibility = View.GONE

        // set hit marker count
        binding.hitMarkerCnt.setDetail(catchAtList.size.toString())
        binding.hitMarkerCnt.setUnit("HIT")

        // set fishing time
        val fishingTime = getFishingTime(sensorDataList)
        binding.fishingTime.setDetail(fishingTime)

        // set not fishing time
        val notFishingTime = getNotFishingTime(sensorDataList)
        binding.notFishingTime.setDetail(notFishingTime)

        // set total roll distance
        val totalRollDistance = getTotalRollDistance(dataList1Sec)
        binding.totalRollDistance.setDetail(getWaterDepthLabel(totalRollDistance))
        binding.totalRollDistance.setUnit("m")

        // set drag & fall distance
        val dragFallDistance = getDragFallDistance(dataList1Sec)
        binding.dragFallDistance.setDetail(getWaterDepthLabel(dragFallDistance))
        binding.dragFallDistance.setUnit("m")

        // set max water depth
        val maxWaterDepth = getMaxWaterDepth(sensorDataList)
        binding.maxWaterDepth.setDetail(getWaterDepthLabel(maxWaterDepth))
        binding.maxWaterDepth.setUnit("m")

        // set fishing inn
        binding.fishingInn.setDetail(fishingInn)
        // set fishing type
        binding.fishingType.setDetail(fishingType)

        // set top roll speed
        setTopRollSpeed(sensorDataList)

        // The hit-range depths are computed from this filtered list, so an empty list yields 0,
        // shown as "0.0".
        val hitSensorDataList = sensorDataList.filter { it.hit == 1 }

        // set hit range max depth
        val hitRangeMaxDepth = getHitRangeMaxDepth(hitSensorDataList)
        binding.hitRangeMaxDepth.setDetail(getWaterDepthLabel(hitRangeMaxDepth))
        binding.hitRangeMaxDepth.setUnit("m")

        // set hit range min depth
        val hitRangeMinDepth = getHitRangeMinDepth(hitSensorDataList)
        binding.hitRangeMinDepth.setDetail(getWaterDepthLabel(hitRangeMinDepth))
        binding.hitRangeMinDepth.setUnit("m")

        // Runs the caller's callback before popping. A system back press goes through the observer
        // below instead and skips the callback.
        binding.backToLogButton.setOnClickListener {
            onTapBackButton?.invoke()
            parentFragmentManager.popBackStack()
        }

        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        val observer = ConnectingSystemLifecycleObserver(activity as NewXActivity).apply {
            setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                override fun onBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            })
        }
        activity?.let { lifecycle.addObserver(observer) }
    }

    /**
     * Elapsed seconds from the first to the last sample, formatted as a UTC time of day. For
     * example, 3725 s gives "01:02:05", and a span of a day or more shows only the remainder past
     * whole days.
     */
    private fun getFishingTime(sensorDataList: List<MReelGraphSensorData>): String {
        if (sensorDataList.isEmpty()) {
            return ""
        }

        val time = sensorDataList.last().createdAt - (sensorDataList.firstOrNull()?.createdAt ?: 0L)
        return DateTimeFormatter
            .ofPattern("HH:mm:ss")
            .format(
                Instant.ofEpochSecond(time).atZone(ZoneId.of("UTC"))
            )
    }

    /**
     * Adds up runs where the depth stays the same and within 0..700. A run is added and reset once
     * it reaches 60 s, and a depth change throws away a shorter run. Example: depth 100 at t=0, 30
     * and 70 gives 30 and then 70, so the result is "00:01:10". A run still open at the end is
     * added whatever its length.
     */
    private fun getNotFishingTime(sensorDataList: List<MReelGraphSensorData>): String {
        if (sensorDataList.isEmpty()) {
            return ""
        }

        var time = 0L
        var notFishingTime = 0L
        sensorDataList.forEachIndexed { index, mReelGraphSensorData ->
            if (index == 0) return@forEachIndexed
            val depth = mReelGraphSensorData.depth
            val differentDepth = depth - sensorDataList[index - 1].depth
            if (mReelGraphSensorData.depth !in 0..700 || differentDepth != 0) {
                time = 0L
                return@forEachIndexed
            }
            time += (mReelGraphSensorData.createdAt - sensorDataList[index - 1].createdAt)
            if (time < 60) return@forEachIndexed
            notFishingTime += time
            time = 0L
        }
        if (time > 0L) notFishingTime += time
        return DateTimeFormatter
            .ofPattern("HH:mm:ss")
            .format(
                Instant.ofEpochSecond(notFishingTime).atZone(ZoneId.of("UTC"))
            )
    }

    /**
     * Adds up depth decreases between neighbouring samples at most 1 s apart whose clutch values
     * are both 1. Example: 500 then 480 one second later adds 20. Gaps longer than 1 s and clutch
     * changes are skipped.
     */
    private fun getTotalRollDistance(sensorDataList: List<MReelGraphSensorData>): Int {
        if (sensorDataList.isEmpty()) return 0

        var totalRollDistance = 0
        sensorDataList.forEachIndexed { index, mReelGraphSensorData ->
            if (index == 0) return@forEachIndexed
            val beforeMReelGraphSensorData = sensorDataList[index - 1]
            val distance = mReelGraphSensorData.depth - beforeMReelGraphSensorData.depth
            val timeDiff = mReelGraphSensorData.createdAt - beforeMReelGraphSensorData.createdAt
            if (timeDiff <= 1L && distance < 0 && mReelGraphSensorData.clutch.toInt() == 1 && beforeMReelGraphSensorData.clutch.toInt() == 1) totalRollDistance += abs(distance)
        }
        return totalRollDistance
    }

    /**
     * Mirrors getTotalRollDistance but adds up depth increases, with the same 1 s and clutch
     * conditions.
     */
    private fun getDragFallDistance(sensorDataList: List<MReelGraphSensorData>): Int {
        if (sensorDataList.isEmpty()) return 0

        var dragFallDistance = 0
        sensorDataList.forEachIndexed { index, mReelGraphSensorData ->
            if (index == 0) return@forEachIndexed
            val beforeMReelGraphSensorData = sensorDataList[index - 1]
            val distance = mReelGraphSensorData.depth - beforeMReelGraphSensorData.depth
            val timeDiff = mReelGraphSensorData.createdAt - beforeMReelGraphSensorData.createdAt
            if (timeDiff <= 1 && distance > 0 && mReelGraphSensorData.clutch.toInt() == 1 && beforeMReelGraphSensorData.clutch.toInt() == 1) dragFallDistance += abs(distance)
        }
        return dragFallDistance
    }

    private fun getMaxWaterDepth(sensorDataList: List<MReelGraphSensorData>): Int {
        if (sensorDataList.isEmpty()) return 0

        var maxWaterDepth = sensorDataList.first().depth
        sensorDataList.forEachIndexed { index, mReelGraphSensorData ->
            maxWaterDepth = if (mReelGraphSensorData.depth > maxWaterDepth) mReelGraphSensorData.depth else maxWaterDepth
        }
        return maxWaterDepth
    }

    /**
     * Each sample from index 10 onward is compared with the sample ten positions earlier, by
     * position and not by time. Its hit value is added to a speed bucket chosen by the absolute
     * depth change. With 10 or fewer samples it returns early, and topRollSpeed is left unchanged
     * rather than cleared.
     */
    private fun setTopRollSpeed(sensorDataList: List<MReelGraphSensorData>) {
        // ヒット数の集計（インデックスごとの表示ラベル）
        val speedCount = arrayOf(
            0, // 1~2
            0, // 3~4
            0, // 5~6
            0, // 7~9
            0, // Hi
        )

        val sensorSize = sensorDataList.size
        if (sensorSize <= 10) return
        (10 until sensorSize).forEach {
            val sensorData = sensorDataList[it]
            val depthDiff = sensorData.depth - sensorDataList[it - 10].depth
            val hit = sensorData.hit

            // clutchが1以外のデータはカウントしない
            if (sensorData.clutch.toInt() != 1) return@forEach

            // Changes from 0 to 59 both go to bucket 0, and anything 200 or more goes to the last
            // bucket.
            when (abs(depthDiff)) {
                in 0..19 -> {
                    speedCount[0] += hit
                }

                in 20..59 -> {
                    speedCount[0] += hit
                }

                in 60..99 -> {
                    speedCount[1] += hit
                }

                in 100..139 -> {
                    speedCount[2] += hit
                }

                in 140..199 -> {
                    speedCount[3] += hit
                }

                else -> {
                    speedCount[4] += hit
                }
            }
        }

        // If no bucket collected any hits, the field is cleared. Otherwise every bucket tied for
        // the top count is listed; counts [3,0,3,1,0] give the labels of buckets 0 and 2.
        val topRollSpeedInt = speedCount.max()
        if (topRollSpeedInt == 0) {
            binding.topRollSpeed.setDetail("")
            return
        }

        var topRollSpeedStringList = ""
        speedCount.onEachIndexed { speedCountIndex, s ->
            if (s != topRollSpeedInt) return@onEachIndexed

            val speedStr = when (speedCountIndex) {
                0 -> "1\uff5e2"
                1 -> "3\uff5e4"
                2 -> "5\uff5e6"
                3 -> "7\uff5e9"
                else -> "Hi"
            }
            topRollSpeedStringList += "$speedStr, "
        }
        // Removes the trailing ", " left by the loop.
        val topRollSpeedStr = topRollSpeedStringList.dropLast(2)
        binding.topRollSpeed.setDetail(topRollSpeedStr)
    }

    /**
     * The seed is the first element's depth, which is a hit only because the caller passes a
     * hit-filtered list. That seed takes part in the comparison even when its hit flag is not 1.
     */
    private fun getHitRangeMaxDepth(sensorDataList: List<MReelGraphSensorData>): Int {
        if (sensorDataList.isEmpty()) return 0

        var depthMax = sensorDataList.first().depth
        sensorDataList.forEachIndexed { index, mReelGraphSensorData ->
            if (mReelGraphSensorData.depth > depthMax && mReelGraphSensorData.hit == 1
            ) depthMax = mReelGraphSensorData.depth
        }
        return depthMax
    }

    /**
     * Same seeding as getHitRangeMaxDepth, but keeps the smallest depth.
     */
    private fun getHitRangeMinDepth(sensorDataList: List<MReelGraphSensorData>): Int {
        if (sensorDataList.isEmpty()) return 0

        var depthMin = sensorDataList.first().depth
        sensorDataList.forEachIndexed { index, mReelGraphSensorData ->
            if (mReelGraphSensorData.depth < depthMin && mReelGraphSensorData.hit == 1) depthMin = mReelGraphSensorData.depth
        }
        return depthMin
    }

    /**
     * Divides by 100 to get the metre value shown with the "m" unit and truncates to one decimal:
     * 1234 gives "12.3". Values of 10000 or more, and negative values, use whole metres instead:
     * 12345 gives "123", and -50 floors to -1.
     */
    private fun getWaterDepthLabel(waterDepth: Int): String {
        val divideDepth = floor(waterDepth.toDouble() / 100 * 10) / 10
        return if (waterDepth in 0..9999) {
            String.format("%2.1f", divideDepth)
        } else {
            String.format("%3d", floor(waterDepth.toDouble() / 100).toInt())
        }
    }

    private fun showFishingDate() {
        // Formats the year, month and day with literal separator characters between them.
        val formatter = DateTimeFormatter.ofPattern("uuuu\u5e74MM\u6708dd\u65e5")
        // Parses an ISO-8601 local date-time without an offset and throws if the text does not
        // match.
        val date = LocalDateTime.parse(selectedFishingEventStartAt).format(formatter)
        binding.header.theDayCastingDate.text = date
    }

    /**
     * Before handing the tackle to the layout, it refreshes the tackle's local-storage timestamp
     * from the hosting NewXActivity. The cast fails under any other activity.
     */
    private fun setMyTackleView(tackle: NewXMyTackleEntity?, connectedTackleId: String?) {
        if (tackle == null) return

        binding.tackle.myTackleLayout.apply {
            tackle.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(tackle.tackleId)
            setMyTackle(tackle, connectedTackleId)
        }
    }

    private val store: NewXStorable = NewXStore.getInstance()
    /**
     * Holds the tackle-ID subscription. clear() in onDestroyView leaves it usable for the next
     * view.
     */
    private val disposable = CompositeDisposable()

    private fun subscribeStore() {
        // Draws the tackle card at once as not connected, before the store emits anything.
        setMyTackleView(selectedTackle, null)

        // Repeated IDs are dropped, emissions are filtered by filterByBrake based on whether the
        // fragment is resuming, and the rest are delivered on the main thread within the
        // fragment's lifecycle binding.
        val tackleIdObservable = commonReelStore.connectedTackleId
            .distinctUntilChanged()
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())


        // Errors and completion are ignored. Each emitted ID, possibly empty, redraws the card
        // with that connection state.
        tackleIdObservable.subscribeBy(onError = {

        }, onComplete = {

        }, onNext = { optionalConnectedTackleId ->
            val connectedTackleId = optionalConnectedTackleId.toNullable()

            setMyTackleView(selectedTackle, connectedTackleId)
        }).addTo(disposable)
    }

    private fun setupClickListener() {
        binding.tackle.myTackleLayout.setOnTapBluetoothIcon {
            // Online: the effective ID is taken from selectedTackleId, then selectedTackle's ID,
            // then an empty string. An empty result falls back to the last entry of
            // selectedTackleIds, and the tackle is looked up in the store, deleted ones included.
            if (!Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
                val tackleId =
                    Utils.getEffectiveId(
                        requireContext(),
                        selectedTackleId ?: selectedTackle?.tackleId ?: ""
                    ).ifEmpty { null } ?: selectedTackleIds.lastOrNull()

                val tackle = store.myTacklesIncludingDeletedValue
                    .find { it.tackleId == tackleId }

                if (tackle != null) activity?.runOnUiThread {
                    connectOrDisconnectToMyTackle(tackle)
                }

            } else {
                // オフラインの場合はローカルDBのオフラインデータを使用
                mrManager.localStorageRepository
                    .createOfflineMyTacklesIncludingDeleted()
                    .firstOrNull { it.tackleId == (selectedTackleId ?: selectedTackle?.tackleId ?: selectedTackleIds.lastOrNull()) }?.also { tackle ->
                        activity?.runOnUiThread {
                            tackle.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(tackle.tackleId)
                            connectOrDisconnectToMyTackle(tackle)
                        }
                    }
            }
        }
    }

    /**
     * Releases the binding and stops the tackle subscription, so that no later emission touches a
     * destroyed view.
     */
    override fun onDestroyView() {
        _binding = null
        disposable.clear()
        super.onDestroyView()
    }

    fun setOnBackButton(onTapBackButton: () -> Unit) {
        this.onTapBackButton = onTapBackButton
    }
}
