/*
 * Shows the tool screen, whose only wired action opens the shared menu fragment from the setting
 * button. The binding lives from onCreate until onDestroy clears it.
 */
package com.lanvalin.official.activity

import android.os.Bundle
import com.lanvalin.official.databinding.ActivityToolBinding
import com.lanvalin.official.fragment.CommonMenuFragment

class ToolActivity : BaseActivity() {

    private var _binding: ActivityToolBinding? = null
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityToolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.settingButton.setOnClickListener {
            // Shows the same common menu as the other screens, hosted by this activity's fragment
            // manager.
            CommonMenuFragment.show(supportFragmentManager)
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

}
