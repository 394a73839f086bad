/*
 * Drives the wallet home screen. On view creation it reads the stored user, hides the send money
 * button when verify is "1", links the history ViewPager to its tabs, asks for the unread
 * notification count for the activity badge, and shows a progress dialog. Each resume while hosted
 * by HomeActivity fetches user data and balance; a successful balance response fills the amount
 * and currency and then measures on-screen space before requesting wallet history. The progress
 * dialog is shared by these calls, every network callback returns early once the fragment is no
 * longer added, and tapping the filled circle toggles an animated balance display.
 */
package com.zentalix.payfran.ui.fragments.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zentalix.payfran.Adapters.RecentActivitiesAdapter
import com.zentalix.payfran.Adapters.RecentActivitiesPagerAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentHomeBinding
import com.zentalix.payfran.models.GetBalanceResponse
import com.zentalix.payfran.models.GetNotificationResponse
import com.zentalix.payfran.models.GetUserDataResponse
import com.zentalix.payfran.models.GetWalletByIdResponse
import com.zentalix.payfran.models.NotificationData
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : Fragment() {

    /**
     * Created in onCreateView and read by every listener and callback, so nothing may touch it
     * before onCreateView runs.
     */
    private lateinit var _binding: FragmentHomeBinding

    /**
     * Assigned only by animateProgressbar; hideBalance can cancel it because the toggle always
     * runs showBalance before any hideBalance, so the animator exists by then.
     */
    private lateinit var animation: ObjectAnimator

    /**
     * Decides which half of the toggle the next tap runs; it starts false, so the first tap shows
     * the balance.
     */
    private var isBalanceShown = false

    /**
     * Shown once in onCreateView and dismissed by the history and balance callbacks or by
     * onDestroyView, whichever comes first.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * Filled first from the stored user and later from getUserData; whenever it becomes "1" the
     * send money button is hidden.
     */
    var verify = "0"

    //notification
    private var notificationList = ArrayList<NotificationData>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            FragmentHomeBinding.inflate(inflater, container, false)

        // The stored user must hold at least one data entry with non-null verify and id, or the !!
        // operators throw before the view is returned.
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()
        verify = userData.data!![0]!!.verify!!
        Log.e("verify", " = $verify")
        if (verify == "1") {
            _binding.btnSendMoney.visibility = View.GONE
        }

        setPage()
        // The notification callback never touches the progress dialog, so this call can start
        // before the dialog is created.
        getNotification(userData.data!![0]!!.id!!)

        // The dialog is created before onCreateView returns, and onResume, which starts the
        // balance call that may dismiss it, only runs afterwards.
        progressDialog = ProgressDialog(requireContext())
        progressDialog.show()

        // Looks the view up in the host activity's layout by id; the safe calls make this do
        // nothing when the activity or view is absent.
        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE


        setListeners()

        return _binding.root
    }

    override fun onDestroyView() {
        // The isInitialized check guards the lateinit field, and dismissing here keeps the dialog
        // from outliving the fragment's view.
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen such as SendMoneyActivity
        // fetches user data and balance again.
        if (activity is HomeActivity) {
            getUserData()
            getBalance()
        }
    }

    private fun setPage() {
        // The adapter receives the child fragment manager, so its pages are managed as children of
        // this fragment.
        val adapter = RecentActivitiesPagerAdapter(requireContext(), childFragmentManager)

        val pager: ViewPager = _binding.viewPager
        val tabLayout: TabLayout = _binding.tabs

        pager.adapter = adapter

        // Connect the ViewPager with the TabLayout
        tabLayout.setupWithViewPager(pager)
    }

    //OnClick
    private fun setListeners() {
        // show/hide balance
        _binding.viewCircleFilled.setOnClickListener {
            // Flips the flag before acting, so the flag always matches what is currently on
            // screen.
            if (isBalanceShown) {
                isBalanceShown = false
                hideBalance()
            } else {
                isBalanceShown = true
                showBalance()
            }
        }

        // send money click
        _binding.btnSendMoney.setOnClickListener {
            // This button opens SendMoneyActivity directly, while the rvSendMoney row below
            // delegates to HomeActivity; the row listeners cast the host to HomeActivity.
            val intent = Intent(requireContext(), SendMoneyActivity::class.java)
            startActivity(intent)

        }

        //menu button click
        _binding.rvMenu.setOnClickListener {
            (activity as HomeActivity).menuButtonClick()
        }

        //userProfile button click
        _binding.rvProfile.setOnClickListener {
            (activity as HomeActivity).profileButtonClick()
        }

        //wallet button click
        _binding.rvWallet.setOnClickListener {
            (activity as HomeActivity).walletButtonClick()

        }

        //send money button click
        _binding.rvSendMoney.setOnClickListener {
            (activity as HomeActivity).sendMoneyButtonClick()
        }


    }

    /**
     * Takes the window y of the history heading and of the send money button, and divides the gap
     * by the height of one history item.
     */
    private fun setHistoryAccordingToSpace() {
        // load only as many history records as fit between the heading and the send money button
        val historyItemHeight = resources.getDimension(com.intuit.sdp.R.dimen._55sdp)
        val location = IntArray(2)
        _binding.tvHeadingHistory.getLocationInWindow(location)
        val sendMoneyLocation = IntArray(2).apply {
            _binding.btnSendMoney.getLocationInWindow(this)
        }
        val headingY = location[1]
        val sendMoneyY = sendMoneyLocation[1]
        val spaceForStaticData = sendMoneyY - headingY
        // For example, a heading at y 400, a button at y 1200 and an item height of 110 px give
        // 800 / 110 = 7.27, truncated to 7.
        val recordsPerPage = (spaceForStaticData / historyItemHeight).toInt()
        getHistory(recordsPerPage)
    }

    /**
     * Starts a new progress animation each time the balance is shown, then swaps the placeholder
     * views for the amount views.
     */
    private fun showBalance() {
        animateProgressbar()

        _binding.tvAmount.visibility = View.VISIBLE
        _binding.tvCurrency.visibility = View.VISIBLE
        _binding.tvTitleTotalFunds.visibility = View.VISIBLE
        _binding.tvShowBalance.visibility = View.GONE
        _binding.imgShow.visibility = View.GONE
    }

    private fun hideBalance() {
        // Cancelling and resetting to 0 stops a running animation and means the next show starts
        // from an empty bar.
        animation.cancel()
        _binding.progressBar.progress = 0

        _binding.tvAmount.visibility = View.GONE
        _binding.tvCurrency.visibility = View.GONE
        _binding.tvTitleTotalFunds.visibility = View.GONE
        _binding.tvShowBalance.visibility = View.VISIBLE
        _binding.imgShow.visibility = View.VISIBLE
    }

    private fun animateProgressbar() {
        // Animates the progress property from 0 to 300 over one second, slowing down toward the
        // end.
        animation = ObjectAnimator.ofInt(_binding.progressBar, "progress", 0, 300)

        // All four listener methods are empty, so the animation only drives the progress value.
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })

        animation.duration = 1000
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }

    //call api
    private fun getHistory(recordsPerPage: Int) {

        // Reads the stored user again and sends its id and loginToken as text, with the same "3"
        // literal used by the balance and user-data calls.
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()
        val call = Networking.getRetrofitInstance()
            ?.getMyWalletById(
                userData.data?.get(0)?.id.toString(),
                userData.data?.get(0)?.loginToken.toString(), "3"
            )
        call?.enqueue(object : Callback<GetWalletByIdResponse> {
            override fun onResponse(
                call: Call<GetWalletByIdResponse>?,
                response: Response<GetWalletByIdResponse>
            ) {
                // After the fragment is detached, requireContext and getString would throw, so
                // late callbacks stop here.
                if (!isAdded) return
                // The shared dialog is dismissed on any response, before the status code is
                // checked.
                progressDialog.dismiss()
                if (response.code() == 200) {
                    // When userLogin is present, no history is shown: 0 shows the message, clears
                    // the stored user and opens LoginActvity, and any other value shows the
                    // generic error.
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG).show()
                            SharedPreferencesUtil(requireActivity()).deleteUserData()
                            startActivity(
                                Intent(
                                    requireContext(),
                                    LoginActvity::class.java
                                )
                            )
                        } else {
                            // Went wrong error
                            Log.e("Wrong-R", "homeFragment")
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                getString(R.string.went_wrong_error)
                            )
                        }
                    } else {
                        // A status other than 1, a null list, or a code other than 200 leaves the
                        // history list as it was, with no message.
                        if (response.body()!!.status == 1) {
                            //data received successfully
                            if (response.body()!!.data?.mywalletListAll != null) {
                                // Each successful call sets a new layout manager and adapter,
                                // replacing the rows from any earlier call.
                                _binding.rvHistory.layoutManager =
                                    LinearLayoutManager(requireContext())
                                _binding.rvHistory.adapter = RecentActivitiesAdapter(
                                    response.body()!!.data?.mywalletListAll,
                                    requireContext()
                                )
                            }
                        }
                    }
                }

            }

            override fun onFailure(call: Call<GetWalletByIdResponse>?, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                // A failure with a null throwable only dismisses the dialog.
                if (t != null) {
                    Log.e("getMyWallet", "error = $t")
                    Log.e("failure", "homeFragment")
                    CommonMethods().showAlertDialog(
                        requireContext(),
                        getString(R.string.went_wrong_error)
                    )
                }
            }

        })
    }

    // only count unread notifications for the badge
    private fun getNotification(userId: String) {
        // Only the user id is sent; this request has no login token argument.
        val call = Networking.getRetrofitInstance()
            ?.getNotification(userId)

        call?.enqueue(object : Callback<GetNotificationResponse> {
            override fun onResponse(
                call: Call<GetNotificationResponse>?,
                response: Response<GetNotificationResponse>
            ) {
                if (!isAdded) return
                if (response.code() == 200) {
                    if (response.body()!!.status == 1) {
                        //data received successfully
                        val list = response.body()!!.data!!
                        // For example, entries with statuses "0", "1", "0" add two items, so the
                        // badge receives 2.
                        for (i in list.indices) {
                            //only add unread (status = "0")
                            if (list[i]!!.status == "0") {
                                notificationList.add(list[i]!!)
                            }
                        }
                        if (notificationList.isNotEmpty()) {
                            Log.e("notification", "Size = ${notificationList.size}")
                        }
                        (activity as HomeActivity).setupBadge(notificationList.size)
                        // The field is cleared after each count, so a later call does not add to
                        // the previous total.
                        notificationList.clear()
                    }
                }
            }

            override fun onFailure(call: Call<GetNotificationResponse>?, t: Throwable?) {
                if (!isAdded) return
                if (t != null) {
                    Log.e("getSupportData", "error = $t")
                    CommonMethods().showAlertDialog(
                        context,
                        getString(R.string.went_wrong_error)
                    )
                }
            }

        })
    }


    //api
    private fun getBalance() {
        // The try only covers reading the user and enqueuing; the callbacks run later, outside it.
        try {
            val userData = SharedPreferencesUtil(requireActivity()).getUserData()

            val call = Networking.getRetrofitInstance()
                ?.getBalanace(
                    userData.data?.get(0)?.id.toString(),
                    userData.data?.get(0)?.loginToken.toString(),
                    "3"
                )
            call?.enqueue(object : Callback<GetBalanceResponse> {
                override fun onResponse(
                    call: Call<GetBalanceResponse>?,
                    response: Response<GetBalanceResponse>
                ) {
                    if (!isAdded) return
                    if (response.code() == 200) {
                        if (response.body()!!.userLogin != null) {
                            // The dialog is dismissed here when userLogin is present and below for
                            // codes other than 200.
                            progressDialog.dismiss()
                            // Same handling as in getHistory: 0 clears the stored user and opens
                            // LoginActvity, any other value shows the generic error.
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG).show()
                                SharedPreferencesUtil(requireActivity()).deleteUserData()
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        LoginActvity::class.java
                                    )
                                )
                            } else {
                                // wrong response
                                Log.e("wrong-R", "HomeFragmentBalance")
                                CommonMethods().showAlertDialog(
                                    requireContext(),
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        } else {
                            // On status 1 the dialog stays up, because setHistoryAccordingToSpace
                            // starts getHistory, whose callback dismisses it.
                            if (response.body()!!.status == 1) {

                                // Set history according to empty space
                                setHistoryAccordingToSpace()
                                // The pattern groups digits by three and keeps at most two
                                // fraction digits, and the commas are then turned into spaces. For
                                // example, 1234567.891 becomes "1,234,567.89" and then "1 234
                                // 567.89". The symbols are fixed to these, whatever the device's
                                // locale, so a decimal comma never becomes a space.
                                val formatter = DecimalFormat("##,###.##", DecimalFormatSymbols(Locale.US))
                                _binding.tvAmount.text =
                                    formatter.format(
                                        response.body()?.data?.totalAmount.toString().toDouble()
                                    ).replace(",", " ")
                                // toString is applied to the nullable currency, so the text view
                                // always receives a string.
                                _binding.tvCurrency.text =
                                    response.body()?.data?.totalAmountCurrencyType.toString()
                            }
                        }
                    } else {
                        progressDialog.dismiss()
                    }


                }

                override fun onFailure(call: Call<GetBalanceResponse>?, t: Throwable?) {
                    // Same detachment guard as the other callbacks; a failure dismisses the dialog
                    // and, if a throwable is given, shows the generic error.
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        Log.e("getBalance", "error = $t")
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // get user data
    private fun getUserData() {
        // Uses the id and token from the stored user, so the server's answer can change verify
        // after the screen was built.
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()

        val call = Networking.getRetrofitInstance()
            ?.getUserData(
                userData.data?.get(0)?.id.toString(),
                userData.data?.get(0)?.loginToken.toString(), "3"
            )
        call?.enqueue(object : Callback<GetUserDataResponse> {
            override fun onResponse(
                call: Call<GetUserDataResponse>?,
                response: Response<GetUserDataResponse>
            ) {
                if (!isAdded) return
                if (response.code() == 200) {
                    // Unlike the balance and history calls, a userLogin of 0 here keeps the stored
                    // user data and opens LoginActvity with NEW_TASK and CLEAR_TASK, replacing the
                    // current task.
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG).show()
                            startActivity(
                                Intent(
                                    requireContext(),
                                    LoginActvity::class.java
                                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                        } else {
                            // wrong response
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                getString(R.string.went_wrong_error)
                            )
                        }
                    } else {
                        if (response.body()!!.status == 1) {
                            val data = response.body()!!.data!!
                            // The value only ever hides the button; a later value other than "1"
                            // does not make it visible again.
                            verify = data.verify!!
                            if (verify == "1") {
                                //1 = user varified
                                _binding.btnSendMoney.visibility = View.GONE
                            }

                        } else {
                            // A status other than 1 shows the server's own message rather than the
                            // generic error.
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                response.body()!!.message
                            )
                        }
                    }
                }

            }

            // Failures here leave the progress dialog alone; only the balance and history
            // callbacks dismiss it.
            override fun onFailure(call: Call<GetUserDataResponse>?, t: Throwable?) {
                if (!isAdded) return
                if (t != null) {
                    CommonMethods().showAlertDialog(
                        requireContext(),
                        getString(R.string.went_wrong_error)
                    )
                }
            }

        })
    }
}
