/*
 * Open, empty Fragment subclass that other fragments in the app can extend as a common base.
 */
package com.lanvalin.official.fragment

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
