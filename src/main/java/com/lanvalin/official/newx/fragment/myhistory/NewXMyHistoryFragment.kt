package com.lanvalin.official.newx.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvalin.official.R
import com.lanvalin.official.mreel.fragment.myhistory.MReelMyHistoryTabPagerFragment

/**
 * Tab 0 of the connected-reel area (fishing history). It only hosts the history screens in its
 * container; the first one is the history tab pager, and NewXActivity puts it back when the tab
 * is reselected.
 */
class NewXMyHistoryFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: on recreation the child FragmentManager restores its own child.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, MReelMyHistoryTabPagerFragment())
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_newx_my_history, container, false)
    }
}
