package com.lanvalin.official.wakasagi.fragment.myhistory

import com.lanvalin.official.R
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiHourlyFishingData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class WakasagiTheDayFragment : ReelConnectableFragment() {
    companion object {

        fun create(
            selectedTackleId: String?,
            selectedTackleIds: ArrayList<String>,
            selectedFishingEventId: String?,
            selectedFishingEventStartAt: String
        ): WakasagiTheDayFragment {
            // The input must be an ISO local date-time, or parse throws.
            val dateTime = LocalDateTime.parse(selectedFishingEventStartAt)
            // Literal 'T'00:00:00 keeps only the date, so the bundle holds the start of that day.
            // For example, an event starting at 14:35:10 becomes the same date at 00:00:00.
            val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00")
            val timeOfTheStartOfTheDay = formatter.format(dateTime)
            return WakasagiTheDayFragmentAutoBundle.builder(
                selectedTackleIds,
                timeOfTheStartOfTheDay
            )
                .selectedTackleId(selectedTackleId)
                .selectedFishingEventId(selectedFishingEventId)
                .build()
        }
    }

    private var selectedFishingEventId: String? = null
    lateinit var selectedFishingEventStartAt: String
    private var selectedGraphStartHour: TimeNumber.Hour? = null
    private var selectedGraphStartMinute: TimeNumber.Minutes? = null
    private var selectedTackleId: String? = null
    lateinit var selectedTackleIds: ArrayList<String>

    private var fishingEvent: WakasagiFishingEvent = WakasagiFishingEvent.empty()
    private var hourlyFishingData: List<WakasagiHourlyFishingData> =
        emptyList<WakasagiHourlyFishingData>()

    private fun refreshFishingGraph(sensorData: List<WakasagiGraphSensorData>) {
        val hourlyFishingDataListWithStartTime =
            WakasagiHourlyFishingData.generateHourlyFishingDataListWithStartTime(
                fishingEvent.fishingCatchAts,
                sensorData,
                selectedGraphStartHour?.value,
                selectedGraphStartMinute?.value
            )
        hourlyFishingData = hourlyFishingDataListWithStartTime.fishingDataList
        binding.fishingResultGraph.barChart.setData(hourlyFishingData)
        // Prefer the start time the generator returned, then the previous selection, and finally
        // 0, so the buttons always show a number.
        val hour = hourlyFishingDataListWithStartTime.startTime?.hour ?: selectedGraphStartHour?.value ?: 0
        val minute = hourlyFishingDataListWithStartTime.startTime?.minute ?: selectedGraphStartMinute?.value ?: 0
        // Store the shown time back so the next refresh keeps the same window. requireContext
        // throws if the fragment is not attached.
        selectedGraphStartHour = TimeNumber.Hour(requireContext(), hour)
        selectedGraphStartMinute = TimeNumber.Minutes(requireContext(), minute)
        binding.fishingResultGraph.hourButton.text = getString(R.string.mreel_the_day_hour_format, hour.toString())
        binding.fishingResultGraph.minuteButton.text = getString(R.string.mreel_the_day_minutes_format, minute.toString())
    }


    /**
     * With both null, the next refresh lets the generator choose the start time again.
     */
    private fun clearSelectedGraphStartTime() {
        selectedGraphStartHour = null
        selectedGraphStartMinute = null
        binding.fishingResultGraph.hourButton.text = "時"
        binding.fishingResultGraph.minuteButton.text = "分"
    }

}
