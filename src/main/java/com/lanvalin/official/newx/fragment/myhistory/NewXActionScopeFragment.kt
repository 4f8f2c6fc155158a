/*
 * Shows one cast's details: date, distance, top spool rotation speed, cast time, line type, size
 * and condition, plus brake mode and power. Both data fields are stored by create and filled by
 * AutoBundle.bind in onCreateView, so nothing may read them earlier. onViewCreated wires Back to
 * pop this fragment from the parent back stack, then fills every view through bind. The binding is
 * nulled in onDestroyView.
 */
package com.lanvalin.official.newx.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.databinding.FragmentNewxActionScopeBinding
import com.lanvalin.official.entity.CastHistoryAndNote
import com.lanvalin.official.entity.RelatedDataSet
import com.lanvalin.official.newx.model.entity.setting.LineType
import com.lanvalin.official.utils.BrakeSettingDrawableResource
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.Settings
import com.trello.rxlifecycle3.components.support.RxFragment
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import java.time.format.DateTimeFormatter

class NewXActionScopeFragment : RxFragment() {
    private var _binding: FragmentNewxActionScopeBinding? = null
    private val binding get() = _binding!!

    /**
     * lateinit and set by AutoBundle.bind, so reading it before onCreateView throws.
     */
    @AutoBundleField
    lateinit var castData: CastHistoryAndNote

    @AutoBundleField
    lateinit var relatedDataSet: RelatedDataSet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewxActionScopeBinding.inflate(inflater)
        AutoBundle.bind(this)
        return binding.run {
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's data-binding expressions observe data with the view's lifecycle rather
        // than the fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)
        setUpOnBackPressedObserver()
        bind()
    }

    private fun setUpOnBackPressedObserver() {
        // Back pops this fragment off the parent back stack; the observer is tied to the
        // fragment's lifecycle, not the view's.
        val observer = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        observer.setOnBackPressedListener(object :
            ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        activity?.let {
            lifecycle.addObserver(observer)
        }
    }

    /**
     * Called when the fragment's view is destroyed
     *
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun bind() {
        bindLineData()
        bindBreak()

        // Uses DATE_TIME_FORMAT: year first, with a 24-hour clock.
        binding.dateValue.text = castData.castHistory.getCastingLocalDateTime()
            .format(
                DateTimeFormatter
                    .ofPattern(DATE_TIME_FORMAT)
            )
        binding.distanceValue.text = castData.castHistory.castingLengthText
        binding.spoolValue.text = relatedDataSet.data.getMaximumSpoolRotationSpeed().toString()
        binding.castValue.text = relatedDataSet.data.castTime.toString()
    }

    private fun bindLineData() {
        // Codes 1 and 2 map directly; any other code goes through LineType.from after conversion
        // to an unsigned short.
        val lineType: LineType = when (relatedDataSet.data.type) {
            1 -> LineType.FLUOROCARBON
            2 -> LineType.NYLON
            else -> LineType.from(relatedDataSet.data.type.toUShort())
        }
        binding.lineInfoTypeValue.text = lineType.lineName
        binding.lineInfoSizeValue.text = getFormattedSize(lineType, relatedDataSet.data.size)
        binding.lineInfoConditionValue.text = relatedDataSet.data.condition.toString()
    }

    /**
     * size is in hundredths. Nylon and fluorocarbon also multiply by 4, so a size of 50 gives 0.5
     * × 4 = 2.0 for those and 0.5 for PE or polyester. Any other type shows "0".
     */
    private fun getFormattedSize(lineType: LineType, size: Int): String = when (lineType) {
        LineType.NYLON, LineType.FLUOROCARBON -> {
            lineType.sizeUnit.getLabelText(resources, (size.toDouble() / 100) * 4)
                .toString()
        }

        LineType.PE, LineType.POLYESTER -> {
            lineType.sizeUnit.getLabelText(resources, size.toDouble() / 100)
                .toString()
        }

        else -> "0"
    }

    private fun bindBreak() {
        val context = context ?: return
        binding.brakeType.run {
            // Only the last two digits of executionMode count, so 205 gives mode 5; the drawable
            // lookups take it zero-based as mode minus 1.
            val brakeMode = relatedDataSet.data.pattern.executionMode % 100

            // Falls back to R.color.black when no resource is found; a result of 0 is never
            // applied.
            val cellDrawableId = BrakeSettingDrawableResource.getCellBackground(
                brakeMode - 1,
                context
            ) ?: R.color.black

            val textDrawableId = BrakeSettingDrawableResource.getCellText(
                brakeMode - 1,
                context
            ) ?: R.color.black

            text = Settings.getBrakeModeName(brakeMode).brakeModeName
            isSelected = true

            if (cellDrawableId != 0) {
                setBackgroundResource(cellDrawableId)
            }

            if (textDrawableId != 0) {
                setTextColor(ContextCompat.getColorStateList(context, textDrawableId))
            }
        }

        // castBreakPowerNum wins and castBrakePowerNum is used only when it is null. The shown
        // value is one higher, so 0 displays as 1, and "---" appears when both are null.
        val brakePower = relatedDataSet.data.castBreakPowerNum
            ?: relatedDataSet.data.castBrakePowerNum
        if (brakePower != null)
            binding.brakeValue.text = (brakePower + 1).toString()
        else
            binding.brakeValue.text = "---"
    }

    companion object {
        private const val DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm"
        /**
         * Stores both values in the arguments for AutoBundle.bind to restore in onCreateView.
         */
        fun create(
            castData: CastHistoryAndNote,
            relatedDataSet: RelatedDataSet
        ): NewXActionScopeFragment = NewXActionScopeFragmentAutoBundle.builder(
            castData,
            relatedDataSet
        ).build()
    }
}
