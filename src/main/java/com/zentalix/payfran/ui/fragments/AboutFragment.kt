/*
 * Inflates the about screen's binding, hides the host activity's edit label and calls the host's
 * backScreen before returning the root view. The cast to HomeActivity means this fragment only
 * works inside that activity; any other host throws ClassCastException.
 */
package com.zentalix.payfran.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentAboutBinding
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.CustomDialog

class AboutFragment : Fragment() {

    private var _binding: FragmentAboutBinding ?= null
    private var progressDialog:CustomDialog?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAboutBinding.inflate(inflater,container,false)
        progressDialog = CustomDialog(requireContext())

        // The ?. chain changes nothing when there is no activity or it has no view with that id.
        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE

        (activity as HomeActivity).backScreen()
        return binding?.root
    }

    private val binding get() = _binding
}
