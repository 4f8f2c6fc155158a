/*
 * Shows a jigging diagnosis for a range of reel sensor samples held by the parent fragment's view
 * model. It also shows the minimum and maximum water depth, which four angle buttons can scale by
 * cos 0°, 30°, 45° or 60°. When the view is created, jiggingDiagnosis reads the sample list once.
 * It derives the reeling or falling speed from the first and last samples, lift and swing levels
 * from the Z and Y ranges, and roll from a standard deviation. Jerk interval and amount retrieved
 * per jerk come from Y crossings. Each result is written into the included item bindings.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.databinding.FragmentMreelActionScopeBinding
import com.lanvalin.official.databinding.PartMreelActionScopeItemBinding
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.components.support.RxFragment
import kotlin.math.min
import kotlin.math.pow

class MReelActionScopeFragment : RxFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; any use of binding outside that window
     * throws through the !! operator.
     */
    private var _binding: FragmentMreelActionScopeBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this fragment reads the same view model instance, and
     * therefore the same depths and sample list, that the parent holds.
     */
    private val viewModel: MReelTheDayViewModel by viewModels({ requireParentFragment() })
    /**
     * Optional hook set through setOnBackButton; it runs only from the on-screen back button, not
     * from the system back press handled in setUpOnBackPressedObserver.
     */
    private var onTapBackButton: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // jiggingDiagnosis and the depth labels are filled here, before onViewCreated, so the
        // screen shows its results from the first layout; each time the view is recreated, they
        // are computed again.
        _binding = FragmentMreelActionScopeBinding.inflate(inflater)
        binding.minWaterDepthLabel.text = getWaterDepthLabel(viewModel.minWaterDepth)
        binding.maxWaterDepthLabel.text = getWaterDepthLabel(viewModel.maxWaterDepth)
        jiggingDiagnosis()
        // Runs the caller's hook first, then removes this fragment from the parent's back stack.
        binding.backToLogButton.setOnClickListener {
            onTapBackButton?.invoke()
            parentFragmentManager.popBackStack()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here rather than at inflation because the view lifecycle owner exists only once the
        // view has been created.
        binding.lifecycleOwner = this@MReelActionScopeFragment.viewLifecycleOwner

        setUpOnBackPressedObserver()

        // Read once and captured by the four button listeners below, so later changes in the view
        // model do not reach these labels until the view is recreated.
        val minWaterDepth = viewModel.minWaterDepth
        val maxWaterDepth = viewModel.maxWaterDepth

        // cos0°
        binding.cos0Button.isSelected = true
        binding.cos30Button.isSelected = false
        binding.cos45Button.isSelected = false
        binding.cos60Button.isSelected = false
        // The four angle buttons act as a single choice: each listener selects itself, clears the
        // other three and rewrites both depth labels; cos 0° restores the unscaled format from
        // getWaterDepthLabel.
        binding.cos0Button.setOnClickListener {
            binding.cos0Button.isSelected = true
            binding.cos30Button.isSelected = false
            binding.cos45Button.isSelected = false
            binding.cos60Button.isSelected = false
            binding.minWaterDepthLabel.text = getWaterDepthLabel(minWaterDepth)
            binding.maxWaterDepthLabel.text = getWaterDepthLabel(maxWaterDepth)
        }

        // cos30°
        binding.cos30Button.setOnClickListener {
            binding.cos0Button.isSelected = false
            binding.cos30Button.isSelected = true
            binding.cos45Button.isSelected = false
            binding.cos60Button.isSelected = false
            // For example, a minimum depth of 1234 cm becomes 12.3 m, times cos 30° ≈ 0.866,
            // giving 10.65, which is floored to "10.6".
            binding.minWaterDepthLabel.text = calcCos30WaterDepth(minWaterDepth)
            binding.maxWaterDepthLabel.text = calcCos30WaterDepth(maxWaterDepth)
        }

        // cos45°
        binding.cos45Button.setOnClickListener {
            binding.cos0Button.isSelected = false
            binding.cos30Button.isSelected = false
            binding.cos45Button.isSelected = true
            binding.cos60Button.isSelected = false
            binding.minWaterDepthLabel.text = calcCos45WaterDepth(minWaterDepth)
            binding.maxWaterDepthLabel.text = calcCos45WaterDepth(maxWaterDepth)
        }

        // cos60°
        binding.cos60Button.setOnClickListener {
            binding.cos0Button.isSelected = false
            binding.cos30Button.isSelected = false
            binding.cos45Button.isSelected = false
            binding.cos60Button.isSelected = true
            binding.minWaterDepthLabel.text = calcCos60WaterDepth(minWaterDepth)
            binding.maxWaterDepthLabel.text = calcCos60WaterDepth(maxWaterDepth)
        }
    }

    /**
     * The system back press is routed through the observer and pops this fragment without calling
     * onTapBackButton.
     */
    private fun setUpOnBackPressedObserver() {
        val connectingSystemLifecycleObserver = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        connectingSystemLifecycleObserver.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        // The observer is added to the fragment's own lifecycle and only while an activity is
        // attached.
        activity?.let {
            lifecycle.addObserver(connectingSystemLifecycleObserver)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view it wraps.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Sample variance from the mean of squares minus the squared mean, scaled by n/(n-1); for
     * [1.0, 3.0] that is (5 - 4) × 2/1 = 2.0. Callers pass at least two values, so n - 1 is never
     * zero.
     */
    private fun variance(array: List<Double>): Double {
        val n = array.count()
        val off = array.map{ it.pow(2) }.average() - array.average().pow(2)
        return off * (n.toDouble() / (n - 1))      // 分散
    }

    /**
     * Square root of the n-1 variance above; used for the roll level.
     */
    private fun standardDeviation(array: List<Double>): Double = kotlin.math.sqrt(variance(array)) // 標準偏差

    /**
     * センサーデータから巻き上げ/フォールスピード、リフト、スイング、ロール、しゃくり間隔、平均巻き取り量を求めて表示する
     */
    private fun jiggingDiagnosis() {

        val actionScopeSensorDataList = viewModel.getActionScopeSensorDataList()
        // With fewer than two samples there is no span to measure, so the speeds and the interval
        // fields show "--" and the three levels show "0/50".
        if (actionScopeSensorDataList.size < 2) {
            binding.averageRetrieveAmount.setDetail("--")
            binding.reelingSpeed.setDetail("--")
            binding.fallingSpeed.setDetail("--")
            binding.jerkInterval.setDetail("--")

            // This early exit is the only path that shows 0/50; the computed levels below are at
            // least 1.
            binding.rotationRoll.setDetail(String.format("%d/50", 0))
            binding.liftSpeed.setDetail(String.format("%d/50", 0))
            binding.swingSpeed.setDetail(String.format("%d/50", 0))
            return
        }

        // 先頭と末尾のデータから水深の変化量と経過時間を求める
        val firstData = actionScopeSensorDataList.firstOrNull()
        val lastData = actionScopeSensorDataList.lastOrNull()
        if ((firstData != null) && (lastData != null)) {
            // 水深の変化量
            val changeWaterDepth = firstData!!.depth - lastData!!.depth
            // 経過時間の変化量
            val elapsedTime = lastData!!.createdAt - firstData!!.createdAt
            // The first and last samples decide the direction: falling depth over time means
            // reeling up, rising depth means falling, and no change or no elapsed time shows 0 in
            // both speed fields.
            when {
                changeWaterDepth > 0 && elapsedTime > 0 -> {
                    // Depth change divided by createdAt difference; for example, 500 cm to 300 cm
                    // over 10 units gives 200 / 10 = 20.0, which setReelDisplaySpeedLabel shows as
                    // type ① and "20.0".
                    val lift = changeWaterDepth.toDouble() / elapsedTime.toDouble()
                    setReelDisplaySpeedLabel(lift, binding.reelingSpeed)
                    val depthList: List<Int> = actionScopeSensorDataList.map { it.depth }
                    val millisecondList: List<Long> = actionScopeSensorDataList.map { it.createdAt }
                    Logger.d("水深配列: ${depthList}(${depthList.size}個)")
                    Logger.d("時間配列: ${millisecondList}(${millisecondList.size}個)")
                    Logger.d("巻き上げ水深変化量: ${changeWaterDepth}")
                    Logger.d("巻き上げ時間変化量: ${elapsedTime}")
                    Logger.d("巻き上げスピード: ${String.format("%.1fcm/秒", lift)}")
                    // The opposite speed field is turned into a status label with no value or
                    // unit, so only one direction shows a speed.
                    binding.fallingSpeed.setDetail("")
                    binding.fallingSpeed.setSpeedLabel("巻き上げ中")
                    binding.fallingSpeed.setUnit("")
                }
                changeWaterDepth < 0 && elapsedTime > 0 -> {
                    // 水深の変化量(マイナス考慮)
                    val fallingWaterDepth = Math.abs(changeWaterDepth)
                    // The absolute change keeps the speed positive, so setReelDisplaySpeedLabel
                    // never sees a negative value on this path.
                    val waterDepth = fallingWaterDepth.toDouble() / elapsedTime.toDouble()
                    setReelDisplaySpeedLabel(waterDepth, binding.fallingSpeed)
                    val depthList: List<Int> = actionScopeSensorDataList.map { it.depth }
                    val millisecondList: List<Long> = actionScopeSensorDataList.map { it.createdAt }
                    Logger.d("水深配列: ${depthList}(${depthList.size}個)")
                    Logger.d("時間配列: ${millisecondList}(${millisecondList.size}個)")
                    Logger.d("落下水深変化量: ${fallingWaterDepth}")
                    Logger.d("落下時間変化量: ${elapsedTime}")
                    Logger.d("落下スピード: ${String.format("%.1fcm/秒", waterDepth)}")
                    binding.reelingSpeed.setDetail("")
                    binding.reelingSpeed.setSpeedLabel("フォール中")
                    binding.reelingSpeed.setUnit("")
                }
                else -> {
                    // 変化なし、または経過時間なし
                    setReelDisplaySpeedLabel(0.0, binding.reelingSpeed)
                    setReelDisplaySpeedLabel(0.0, binding.fallingSpeed)
                }
            }
        } else {
            // Not reached when the list has at least two items, since firstOrNull and lastOrNull
            // then both return values.
            setReelDisplaySpeedLabel(0.0, binding.reelingSpeed)
            setReelDisplaySpeedLabel(0.0, binding.fallingSpeed)
        }

        // リフト: Zの値を1/2048で変換し、最大変化量からレベルを求める
        val maxZ = actionScopeSensorDataList.map{ it.acZ }.maxOrNull()
        val minZ = actionScopeSensorDataList.map{ it.acZ }.minOrNull()
        // Both bounds are non-null here because the list has at least two samples.
        val liftLevel = if (maxZ != null && minZ != null) {
            val acZMaxChangeVolume = maxZ!! * (1 / 2048.0) - minZ!! * (1 / 2048.0)  // 最大変化量
            val type50ScopeChangeVolume = 0.64  // Zの値を50段階に振り分けるための定数
            // For example, acZ from -2048 to 4096 gives 2.0 - (-1.0) = 3.0, and 3.0 / 0.64 = 4.69
            // rounds up to 5; a flat signal gives 0, which is raised to 1.
            val changeLevel = Math.ceil(acZMaxChangeVolume / type50ScopeChangeVolume).toInt().takeIf { it != 0 } ?: 1  // 0の場合は基準値の1
            val acZList: List<Double> = actionScopeSensorDataList.map { it.acZ * (1 / 2048.0) }
            Logger.d("リフト配列: ${acZList}(${acZList.size}個)")
            Logger.d("リフト最大変化量: ${acZMaxChangeVolume}")
            Logger.d(String.format("リフトスピード: %d/50", changeLevel))
            changeLevel
        } else 1
        binding.liftSpeed.setDetail(String.format("%d/50", liftLevel))

        // スイング: Yの値の最大変化量からレベルを求める
        val maxY = actionScopeSensorDataList.map{ it.anY }.maxOrNull()
        val minY = actionScopeSensorDataList.map{ it.anY }.minOrNull()
        val swingLevel = if (maxY != null && minY != null) {
            // The range is taken from scaled max and min of anY, the same scale used later for the
            // jerk classification.
            val acYMaxChangeVolume = maxY!! * 0.030517578125 - minY!! * 0.030517578125  // 最大変化量
            val type50ScopeChangeVolume = 40 // Yの値を50段階に振り分けるための定数
            // For example, a raw anY range of 2000 gives 61.04, and 61.04 / 40 = 1.53 rounds up to
            // 2; a zero range gives 1.
            val changeLevel = Math.ceil(acYMaxChangeVolume / type50ScopeChangeVolume).toInt().takeIf { it != 0 } ?: 1  // 0の場合は基準値の1
            val anYList = actionScopeSensorDataList.map { it.anY * 0.030517578125 }
            Logger.d("スイング配列: $anYList(${anYList.size}個)")
            Logger.d("スイング最大変化量: $acYMaxChangeVolume")
            Logger.d(String.format("スイングスピード: %d/50", Math.ceil(acYMaxChangeVolume / type50ScopeChangeVolume).toInt()))
            changeLevel
        } else 1
        binding.swingSpeed.setDetail(String.format("%d/50", swingLevel))

        // ロール: Xの絶対値の標準偏差からレベルを求める
        val rollList = actionScopeSensorDataList.map{ Math.abs(it.anX.toInt()) * 0.030517578125 }
        // Absolute values first, so the spread measured is that of the magnitude of X regardless
        // of sign.
        val rollStandardDeviation = standardDeviation(rollList)
        // Every 10 units of standard deviation add one level, starting at 1; for example, a
        // deviation of 25.0 gives 2 + 1 = 3, and the result is then capped at 50.
        var rollLevel: Int = (rollStandardDeviation / 10.0).toInt() + 1
        rollLevel = min(rollLevel, 50)  // 50を超えている場合は50で固定
        binding.rotationRoll.setDetail(String.format("%d/50", rollLevel))
        Logger.d("ロール配列: ${rollList}(${rollList.size}個)")
        Logger.d("ロール標準偏差: $rollStandardDeviation")
        Logger.d(String.format("ロールレベル: %d/50", rollLevel))

        // Jerk interval and retrieve amount are computed only when both lift and swing rose above
        // the minimum level 1.
        if ((liftLevel > 1) && (swingLevel > 1)) {
            // Yの値
            val allDepth = actionScopeSensorDataList.map { 0.03051757812500000 * it.anY }
            // プラス側の平均値
            val onOverIntervalDepth = allDepth.filter { it > 0.0 }.average().toInt()
            // マイナス側の平均値
            val onUnderIntervalDepth = allDepth.filter { it < 0.0 }.average().toInt()
            // If a side has no samples, average() returns NaN and toInt turns the threshold above
            // it into 0.
            Logger.d("スイング配列: ${allDepth}(${allDepth.size}個)")
            Logger.d("スイング+平均値: ${allDepth.filter { it > 0.0 }.average()}")
            Logger.d("スイング-平均値: ${allDepth.filter { it < 0.0 }.average()}")
            Logger.d("スイング分散: ${variance(allDepth)}")
            // Yの値を平均値＋/－と比べて1/-1/0に分類し、時刻とともに記録する
            val tuples = mutableListOf<LadleIntervalTuple>()
            // Each sample gets a class: 1 if its truncated scaled Y is at or above the truncated
            // positive mean, else -1 if at or below the truncated negative mean, else 0; the first
            // test wins if both hold.
            for (dataObject in actionScopeSensorDataList) {

                // 時刻(秒)
                val tick = dataObject.msec.toDouble() / 100.0 + dataObject.createdAt
                // Truncated to Int like the two thresholds, so the comparisons below are made on
                // whole numbers.
                val depth = (dataObject.anY * 0.03051757812500000).toInt()
                if (depth >= onOverIntervalDepth) {
                    // 平均値＋以上の場合
                    tuples.add(LadleIntervalTuple(1, tick))
                } else if (depth <= onUnderIntervalDepth){
                    // 平均値－以下の場合
                    tuples.add(LadleIntervalTuple(-1, tick))
                } else {
                    // それ以外
                    tuples.add(LadleIntervalTuple(0, tick))
                }
            }

            // 一度プラス以外になってから再びプラスになるまでの間隔を集める
            val jerkCounts = mutableListOf<Double>()
            // Tick of the plus sample that starts the current interval; null until the first plus
            // is seen.
            var lastPlusDate: Double? = null
            // 0 while still in a plus run, 1 once a non-plus sample has been seen since
            // lastPlusDate.
            var crossFlag = 0
            // For example, ticks (+1 at 1.0, 0 at 1.5, -1 at 2.0, +1 at 3.0, +1 at 3.2, 0 at 4.0,
            // +1 at 5.0) give intervals 2.0 and 2.0; the plus at 3.2 is ignored because crossFlag
            // is still 0.
            for (tuple in tuples) {

                if (tuple.value == 1) {
                    if (lastPlusDate != null) {
                        if (crossFlag == 1) {
                            // 一度非プラスへと移動してから、再びプラスになった場合
                            jerkCounts.add(tuple.date - lastPlusDate)
                            // The interval restarts from the first plus of each new run, not from
                            // the last plus of the previous run.
                            lastPlusDate = tuple.date
                            crossFlag = 0
                        }
                    } else {
                        lastPlusDate = tuple.date
                        crossFlag = 0
                    }
                } else {

                    // Non-plus samples before the first plus also set the flag, but the first plus
                    // resets it to 0.
                    if (crossFlag == 0) {
                        crossFlag = 1
                    }
                }
            }

            var jerkStandardTime: Double? = null
            if (jerkCounts.isNotEmpty()) {
                // The mean gap between plus runs in tick units becomes the jerk interval and the
                // divisor basis for the retrieve amount.
                val jerkInterval = jerkCounts.average()
                jerkStandardTime = jerkInterval
                binding.jerkInterval.setDetail("${String.format("%.1f", jerkInterval)}")
                Logger.d("しゃくり間隔: ${String.format("%.1f回/秒", jerkInterval)}")
            } else {
                // 間隔が取れなかった場合
                binding.jerkInterval.setDetail("--")
            }

            // firstData and lastData are the same samples used for the speed section, so the
            // direction found here matches the speed fields.
            if ((firstData != null) && (lastData != null) && jerkStandardTime != null && jerkStandardTime != 0.0) {
                // 水深の変化量
                val upUpGoingWaterDepth = firstData!!.depth - lastData!!.depth
                // 経過時間の変化量
                val upUpGoingMillisecond = lastData!!.createdAt - firstData!!.createdAt
                // Depth per jerk equals total depth change divided by the number of jerk intervals
                // in the span; for example, 200 cm over 40 units with an interval of 2.0 gives 40
                // / 2 = 20 jerks and 10.0 cm.
                if (upUpGoingWaterDepth > 0 && upUpGoingMillisecond > 0 && jerkStandardTime > 0) {
                    // しゃくり1回あたりの巻き取り量
                    val liftWaterDepth = upUpGoingWaterDepth / (upUpGoingMillisecond / jerkStandardTime)
                    binding.averageRetrieveAmount.setDetail("${String.format("%.1f", liftWaterDepth)}")
                    binding.averageRetrieveAmount.setUnit("cm")
                    Logger.d("平均巻き取り水深変化量: $upUpGoingWaterDepth")
                    Logger.d("平均巻き取り時間変化量: $upUpGoingMillisecond")
                    Logger.d("平均巻き取り量: ${String.format("%.1fcm", liftWaterDepth)}")
                } else if (upUpGoingWaterDepth < 0 && upUpGoingMillisecond > 0 && jerkStandardTime > 0) {
                    // A falling span has no per-jerk retrieve, so the field shows the falling
                    // status with no unit.
                    binding.averageRetrieveAmount.setDetail("フォール中")
                    binding.averageRetrieveAmount.setUnit("")
                } else {
                    binding.averageRetrieveAmount.setDetail("--")
                    binding.averageRetrieveAmount.setUnit("cm")
                }
            } else {
                binding.averageRetrieveAmount.setDetail("--")
                binding.averageRetrieveAmount.setUnit("cm")
            }
        } else {
            // リフトまたはスイングの動きが小さい場合
            binding.jerkInterval.setDetail("--")
            // The unit stays "cm" beside the "--" placeholder, matching the no-result case above.
            binding.averageRetrieveAmount.setDetail("--")
            binding.averageRetrieveAmount.setUnit("cm")
        }
    }

    /**
     * リールスピードのdisplay
     * @param changeRange 変化量(cm/秒)
     * @param speedLabel 表示先
     */
    private fun setReelDisplaySpeedLabel(changeRange: Double = 0.0, speedLabel: PartMreelActionScopeItemBinding) {
        // changeRangeでリールスピードタイプを判定
        val roundedChange = changeRange.toInt()
        // Speeds are truncated to Int and bucketed in steps of 20: 0–19 is ⓪ and so on up to
        // 180–199 as ⑨; 200 and above, or a negative value, shows "H".
        val type = when {
            roundedChange in (0..19) -> {
                "⓪"
            }
            roundedChange in (20..39) -> {
                "①"
            }
            roundedChange in (40..59) -> {
                "②"
            }
            roundedChange in (60..79) -> {
                "③"
            }
            roundedChange in (80..99) -> {
                "④"
            }
            roundedChange in (100..119) -> {
                "⑤"
            }
            roundedChange in (120..139) -> {
                "⑥"
            }
            roundedChange in (140..159) -> {
                "⑦"
            }
            roundedChange in (160..179) -> {
                "⑧"
            }
            roundedChange in (180..199) -> {
                "⑨"
            }
            else -> {
                "H"
            }
        }

        // 1窓目：リールスピードタイプ
        // 2窓目：リールスピード
        val detail = if (changeRange == 0.0) "0" else String.format("%.1f", changeRange)
        // An exact 0.0 shows "0" rather than "0.0"; any other value uses one decimal.
        speedLabel.setDetail(detail)
        speedLabel.setSpeedLabel(type)
        speedLabel.setUnit("cm/秒")
    }

    /**
     * 水深の表記作業
     * @param waterDepth 値cm(int)
     * @return 表示用の文字列
     */
    private fun getWaterDepthLabel(waterDepth: Int): String {
        // 値をメートルに
        val waterDepthMeter = Math.floor((waterDepth.toDouble() / 100.0) * 10.0) / 10.0
        // Centimetres are first converted to metres floored to one decimal. Below 10000 cm the
        // label shows one decimal, for example 1234 → "12.3". From 10000 up to 99999 it shows
        // whole metres, for example 25678 → "256". Anything else, including negative input, shows
        // "999".
        return when (waterDepth) {
            in (0 until 10000) -> {
                // 0m～99,9m
                String.format("%2.1f", waterDepthMeter)
            }
            in (10000 until 100000) -> {
                // 100m～999.9m
                String.format("%3d", Math.floor((waterDepth.toDouble() / 100)).toInt())
            }
            else -> {
                // 1000m～
                String.format("%3d", 999)
            }
        }
    }

    /**
     * Floors the depth to 0.1 m, multiplies by cos 30°, and floors again to one decimal; results
     * above 99.9 m show whole metres capped at 999, for example 20000 cm → 173.2 → "173".
     */
    private fun calcCos30WaterDepth(waterDepth: Int): String {
        // 水深(m)にcosを掛ける
        val waterDepthMeter: Double = Math.floor((waterDepth.toDouble() / 100 * 10.0)) / 10.0 * Math.cos(Math.PI / 6)
        // A negative input fails this range test and falls to the whole-metre branch, where
        // Math.min keeps the negative value.
        return if (0.0 <= waterDepthMeter && waterDepthMeter <= 99.9) {
            String.format("%.1f", Math.floor(waterDepthMeter * 10.0) / 10.0)
        } else {
            // toInt truncates toward zero, so 173.2 becomes 173 before the cap of 999 is applied.
            String.format("%d", Math.min(waterDepthMeter.toInt(), 999))
        }
    }

    /**
     * Same steps as calcCos30WaterDepth with cos 45° ≈ 0.707; for example, 1234 cm gives 12.3 ×
     * 0.707 = 8.69, shown as "8.6".
     */
    private fun calcCos45WaterDepth(waterDepth: Int): String {
        // 水深(m)にcosを掛ける
        val waterDepthMeter: Double = Math.floor((waterDepth.toDouble() / 100 * 10.0)) / 10.0 * Math.cos(Math.PI / 4)
        return if (0.0 <= waterDepthMeter && waterDepthMeter <= 99.9) {
            String.format("%.1f", Math.floor(waterDepthMeter * 10.0) / 10.0)
        } else {
            String.format("%d", Math.min(waterDepthMeter.toInt(), 999))
        }
    }

    /**
     * Same steps with cos 60° = 0.5; for example, 20000 cm gives 200.0 × 0.5 = 100.0, which is
     * above 99.9 and so shows "100".
     */
    private fun calcCos60WaterDepth(waterDepth: Int): String {
        // 水深(m)にcosを掛ける
        val waterDepthMeter: Double = Math.floor((waterDepth.toDouble() / 100 * 10.0)) / 10.0 * Math.cos(Math.PI / 3)
        return if (0.0 <= waterDepthMeter && waterDepthMeter <= 99.9) {
            String.format("%.1f", Math.floor(waterDepthMeter * 10.0) / 10.0)
        } else {
            String.format("%d", Math.min(waterDepthMeter.toInt(), 999))
        }
    }

    /**
     * 戻るボタン押下時の処理をセットする
     *
     * @param onTapBackButton 処理
     */
    fun setOnBackButton(onTapBackButton: (() -> Unit)) {
        // Only the on-screen back button calls this hook; a later call replaces the earlier one.
        this.onTapBackButton = onTapBackButton
    }

    /**
     * Holds one sample's class (1 above the positive threshold, -1 below the negative threshold, 0
     * between) and its tick, msec / 100 plus createdAt, for the crossing scan in jiggingDiagnosis.
     */
    private class LadleIntervalTuple(val value: Int, val date: Double)
}
