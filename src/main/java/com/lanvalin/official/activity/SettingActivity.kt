/*
 * Shows the settings screen. It links to profile editing and to two web pages whose URLs come from
 * the stored URL configuration. setUserData maps a UserEntity onto the profile rows, using a fixed
 * placeholder text for empty values. The two list rows show a count, or an empty-state view when
 * the list has no items.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.lanvalin.official.databinding.ActivitySettingBinding
import com.lanvalin.official.entity.UserEntity
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.SystemData

class SettingActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {


    private var _binding: ActivitySettingBinding? = null
    private val binding get() = _binding!!

    private var pushStatusLock = false
    private var popupShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.editButton.setOnClickListener {
            startActivity(Intent(this, EditProfileActivity::class.java))
        }

        // 運営会社
        binding.companyLayout.setOnClickListener {
            SystemData.getInstance(this).dataEntity

            val intent = Intent(this, WebviewActivity::class.java)
            // If no URL configuration is stored, or this URL is null, the click does nothing. The
            // URL is passed as a string for WebviewActivity to load.
            val url = Settings.getUrlsConfigEntity(this)?.companyoperationsUrl ?: return@setOnClickListener
            intent.putExtra("url", url.toString())
            intent.putExtra("title", "運営会社")
            startActivity(intent)
        }

        // 利用規約
        binding.termsLayout.setOnClickListener {
            SystemData.getInstance(this).dataEntity

            val intent = Intent(this, WebviewActivity::class.java)
            // Same rule as the company link: without a stored terms URL the tap is ignored.
            val url = Settings.getUrlsConfigEntity(this)?.termsofserviceUrl ?: return@setOnClickListener
            intent.putExtra("url", url.toString())
            intent.putExtra("title", "利用規約")
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Writes the profile fields into the text views. Every text is set again on each call, so
     * calling it again with new data fully refreshes the rows.
     */
    private fun setUserData(data: UserEntity) {

        if (data.userName.isEmpty()) binding.nameTextView.text = "未設定"
        else binding.nameTextView.text = data.userName

        // The birthday counts as unset only when a part is empty or when both numbers are at most
        // 0. For example, year "0" with month "5" is still shown as "0年 5月". Non-numeric text
        // makes parseInt throw.
        if (data.birthYear.isEmpty() || data.birthMonth.isEmpty() ||
            (Integer.parseInt(data.birthYear) <= 0 && Integer.parseInt(data.birthMonth) <= 0)) {
            binding.birthdayTextView.text = "未設定"
        } else binding.birthdayTextView.text = "${data.birthYear}年 ${data.birthMonth}月"

        // Only -1, 0 and 1 are mapped. Any other value leaves the gender text as it was.
        if (data.sex.toInt() == -1) binding.genderTextView.text = "未設定"
        else if (data.sex.toInt() == 0) binding.genderTextView.text = "男性"
        else if (data.sex.toInt() == 1) binding.genderTextView.text = "女性"

        if (data.areaName.isEmpty()) binding.locationTextView.text = "未設定"
        else binding.locationTextView.text = data.areaName

        // The rows show how many items each list has, not the items themselves.
        binding.frequentTextView.text = data.fishingArea.size.toString()
        binding.genreTextView.text = data.genre.size.toString()

        // Exactly one of the count view and the empty view is visible, depending on whether the
        // list is empty.
        if (data.fishingArea.isEmpty()) {
            binding.frequentTextView.visibility = View.GONE
            binding.frequentEmptyView.visibility = View.VISIBLE
        } else {
            binding.frequentTextView.visibility = View.VISIBLE
            binding.frequentEmptyView.visibility = View.GONE
        }

        if (data.genre.isEmpty()) {
            binding.genreTextView.visibility = View.GONE
            binding.genreEmptyView.visibility = View.VISIBLE
        } else {
            binding.genreTextView.visibility = View.VISIBLE
            binding.genreEmptyView.visibility = View.GONE
        }

    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

}
