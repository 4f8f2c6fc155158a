/*
 * Lets the user edit a profile made of name, birth year and month, gender, a home location, up to
 * three frequent areas and any number of favourite genres, then sends it all in one request. Each
 * choice lives on its own button: isSelected marks it as set and tag holds its id, and postProfile
 * reads these back rather than keeping separate fields. The pickers are dialogs whose results come
 * back through onDateSet and onDataSet. The location dialog's fragment tag tells onDataSet which
 * button to fill. Genre buttons are built in onCreate from SystemData and kept in genreButtons.
 */
package com.lanvalin.official.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityEditProfileBinding
import com.lanvalin.official.entity.Area
import com.lanvalin.official.entity.Genre
import com.lanvalin.official.entity.UserEntity
import com.lanvalin.official.utils.Dimension
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.SystemData
import com.lanvalin.official.view.LocationPickerDialog
import com.lanvalin.official.view.MonthYearPickerDialog
import com.lanvalin.official.webapi.request.EditProfileRequest
import com.lanvalin.official.webapi.request.Request
import kotlin.math.floor

class EditProfileActivity: BaseActivity(), DatePickerDialog.OnDateSetListener, LocationPickerDialog.LocationPickerListener {
    /**
     * Holds the view binding from onCreate until onDestroy; binding throws through !! outside that
     * span.
     */
    private var _binding: ActivityEditProfileBinding? = null
    private val binding get() = _binding!!
    /**
     * Read from the "toTop" intent extra; when true, postProfile opens TopActivity before closing
     * this screen.
     */
    var toTop: Boolean = false
    /**
     * Holds every genre button built by createGenreButton, in genre-list order; postProfile walks
     * it to collect the selected ids.
     */
    var genreButtons: ArrayList<Button> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.birthdayButton.setOnClickListener {
            showBirthdayPicker()
        }
        binding.maleButton.setOnClickListener {
            selectGender(0)
        }
        binding.femaleButton.setOnClickListener {
            selectGender(1)
        }
        // Each picker passes its own fragment tag, which onDataSet compares to choose the button
        // that gets the chosen area.
        binding.locationButton.setOnClickListener {
            showLocationPicker("locationDialog")
        }
        binding.area1Button.setOnClickListener {
            showLocationPicker("frequentDialog1")
        }
        binding.area2Button.setOnClickListener {
            showLocationPicker("frequentDialog2")
        }
        binding.area3Button.setOnClickListener {
            showLocationPicker("frequentDialog3")
        }

        // The genre buttons must exist before postProfile reads them, so they are built here once
        // per activity creation.
        val data = SystemData.getInstance(this)
        // ジャンルボタン配置
        setGenres(data.dataEntity.genreDataEntity.data)

        binding.sendButton.setOnClickListener {
            // The settings-changed flag is set before the request is started and before the
            // activity finishes.
            Settings.setSettingsChanged(this, true)
            postProfile()
        }

        toTop = intent.getBooleanExtra("toTop", false)
    }

    private fun setView(user: UserEntity) {
        if (user.userName.isNotEmpty()) {
            binding.nameEdit.setText(user.userName, TextView.BufferType.EDITABLE)
        }
        selectBirthday(user.birthYear, user.birthMonth)
        if (user.sex.toInt() != -1) {
            selectGender(user.sex.toInt())
        }
        if (user.areaName.isNotEmpty()) {
            selectLocation(Area(user.areaId, user.areaName))
        }
        if (user.fishingArea.isNotEmpty()) {
            binding.area1Button.apply {
                text = user.fishingArea[0].areaName
                tag = user.fishingArea[0].areaId
                isSelected = true
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.white))
            }
        }
        if (user.fishingArea.size > 1) {
            binding.area2Button.apply {
                text = user.fishingArea[1].areaName
                tag = user.fishingArea[1].areaId
                isSelected = true
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.white))
            }
        }
        if (user.fishingArea.size > 2) {
            binding.area3Button.apply {
                text = user.fishingArea[2].areaName
                tag = user.fishingArea[2].areaId
                isSelected = true
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.white))
            }
        }

        genreButtons.forEach {button ->
            user.genre.forEach {genre ->
                if (genre.genreId == button.tag as String) {
                    button.isSelected = true
                }
            }
        }
    }

    /**
     * Only 0 and 1 select a button; any other id clears both, and postProfile then sends "-1".
     */
    private fun selectGender(id: Int) {
        binding.maleButton.isSelected = (id == 0)
        binding.femaleButton.isSelected = (id == 1)
    }

    private fun selectLocation(location: Area?) {
        if (location == null) {
            binding.locationButton.apply {
                text = "選択"
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.darkGray))
                tag = "-1"
            }
        } else {
            binding.locationButton.apply {
                text = location.areaName
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.white))
                tag = location.areaId
            }
        }
    }

    /**
     * The button text "<year>年<month>月" is the only store of the birthday, and postProfile splits
     * it back on 年. Empty strings, or a year and month that are both zero or less, reset the
     * button to 選択 and unselected.
     */
    private fun selectBirthday(year: String, month: String) {
        if (year.isEmpty() ||
            month.isEmpty() ||
            (year.toInt() <= 0 && month.toInt() <= 0)
        ) {
            binding.birthdayButton.apply {
                text = "選択"
                isSelected = false
                setTextColor(ContextCompat.getColor(context, R.color.darkGray))
            }
        } else {
            binding.birthdayButton.apply {
                text = "${year}年${month}月"
                isSelected = true
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * The activity registers itself as listener, so the chosen month and year arrive in onDateSet.
     */
    private fun showBirthdayPicker() {
        val dialog = MonthYearPickerDialog()
        dialog.apply {
            setListener(this@EditProfileActivity)
            show(supportFragmentManager, "pickerDialog")
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Year and month are passed on unchanged and dayOfMonth is ignored; for example, year 1990
        // and month 5 show 1990年5月.
        selectBirthday(year.toString(), month.toString())
    }


    /**
     * The tag is both the FragmentManager tag and the routing key that onDataSet reads back.
     */
    private fun showLocationPicker(tag: String) {
        val dialog = LocationPickerDialog()
        dialog.apply {
            listener = this@EditProfileActivity
            show(supportFragmentManager, tag)
        }
    }
    /**
     * Compares dialog.tag with the four strings used in onCreate; a match fills that button's text
     * and tag with the area and marks it selected, and an unknown tag changes nothing.
     */
    override fun onDataSet(dialog: LocationPickerDialog, result: Area) {
        if (dialog.tag.equals("locationDialog")) {
            binding.locationButton.apply {
                text = result.areaName
                tag = result.areaId
                isSelected = true
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.white))
            }
        }
        if (dialog.tag.equals("frequentDialog1")) {
            binding.area1Button.apply {
                text = result.areaName
                tag = result.areaId
                isSelected = true
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.white))
            }
        }
        if (dialog.tag.equals("frequentDialog2")) {
            binding.area2Button.apply {
                text = result.areaName
                tag = result.areaId
                isSelected = true
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.white))
            }
        }
        if (dialog.tag.equals("frequentDialog3")) {
            binding.area3Button.apply {
                text = result.areaName
                tag = result.areaId
                isSelected = true
                setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.white))
            }
        }

    }

    /**
     * Adds one toggle button per genre to the flow layout, in list order.
     */
    private fun setGenres(genres: List<Genre>) {
        genres.forEach {
            val button = createGenreButton(it)
            binding.genreFlowLayout.addView(button)
        }
    }

    /**
     * Each button keeps its genre id in tag and flips isSelected on every tap.
     */
    private fun createGenreButton(genre: Genre): Button {
        return Button(this).apply {
            text = genre.genreName
            tag = genre.genreId
            setBackgroundResource(R.drawable.button_white_round_toggle)
            setTextColor(ContextCompat.getColorStateList(this@EditProfileActivity, R.color.button_toggle_color))
            // 内余白
            val paddingWidth = floor(Dimension.dp(12f)).toInt()
            val paddingHeight = floor(Dimension.dp(6f)).toInt()
            setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight)
            // Both the View minimums and the TextView minWidth/minHeight are cleared, so the
            // theme's default button size does not pad out short genre names.
            minimumWidth = 0
            minimumHeight = 0
            minHeight = 0
            minWidth = 0
            // クリックリスナー
            setOnClickListener {
                it.isSelected = !it.isSelected
            }
            // Registering the button here is what makes it visible to postProfile; a button not in
            // genreButtons is never sent.
            genreButtons.add(this)
        }
    }

    /**
     * Reads the whole form from the widgets, builds one EditProfileRequest and passes it to
     * Request, then closes the screen.
     */
    private fun postProfile() {
        val userName: String = binding.nameEdit.text.toString()
        val birthday: CharSequence = binding.birthdayButton.text
        // The last argument makes the search ignore case.
        val sIndex: Int = birthday.indexOf("年", 0,true)
        val birthYear: String = if (sIndex >= 0) {
            birthday.subSequence(0, sIndex).toString()
        } else "-1"
        val birthMonth: String = if (sIndex >= 0) {
            // Skips 年 and drops the final character 月. For "1990年5月", sIndex is 4, so the year is
            // "1990" and the month is subSequence(5, 6) = "5". While the text is still 選択 there is
            // no 年, and both become "-1".
            birthday.subSequence(sIndex+1, birthday.length-1).toString()
        } else "-1"

        val gender: String = when {
            binding.maleButton.isSelected -> "0"
            binding.femaleButton.isSelected -> "1"
            else -> "-1"
        }
        // Sent only when the location button is selected, otherwise null; the cast needs the tag
        // to be a String.
        val prefectureCode: String?
        if (binding.locationButton.isSelected) {
            prefectureCode = binding.locationButton.tag as String
        } else {
            prefectureCode = null
        }
        var favoriteGenre = ""
        // Joins the selected genre ids with commas in button order: ids A and C selected give
        // "A,C", and nothing selected gives "".
        genreButtons.forEach { button ->
            if (button.isSelected && favoriteGenre.isEmpty()) {
                favoriteGenre = favoriteGenre + (button.tag as String)
            } else if (button.isSelected) {
                favoriteGenre = favoriteGenre + "," + (button.tag as String)
            }
        }

        // The same join for the three area buttons, in order 1 to 3, skipping unselected ones:
        // areas 1 and 3 set give "id1,id3".
        var frequentArea = ""
        if (binding.area1Button.isSelected && frequentArea.isEmpty()) {
            frequentArea += (binding.area1Button.tag as String)
        } else if (binding.area1Button.isSelected) {
            frequentArea += ("," + (binding.area1Button.tag as String))
        }
        if (binding.area2Button.isSelected && frequentArea.isEmpty()) {
            frequentArea += (binding.area2Button.tag as String)
        } else if (binding.area2Button.isSelected) {
            frequentArea += ("," + (binding.area2Button.tag as String))
        }
        if (binding.area3Button.isSelected && frequentArea.isEmpty()) {
            frequentArea += (binding.area3Button.tag as String)
        } else if (binding.area3Button.isSelected) {
            frequentArea += ("," + (binding.area3Button.tag as String))
        }

        Request(this).requestBodyWithEntity(EditProfileRequest(userName, birthYear, birthMonth, gender, prefectureCode, favoriteGenre, frequentArea))
        // Opens TopActivity only when the screen was started with toTop; this screen finishes
        // either way.
        if (toTop) {
            startActivity(Intent(this, TopActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        // Drops the binding so the destroyed view hierarchy is not held; binding must not be used
        // after this.
        _binding = null
        super.onDestroy()
    }
}
