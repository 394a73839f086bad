/*
 * Shows the signed-in user's notifications in a list and lets the user delete all of them.
 * `onCreateView` shows a progress dialog, reads the first stored login record and calls
 * `getNotification`. When that fetch returns status 1, it fills `notificationList`, sends a
 * status-change request for every notification with an id, and attaches a `NotificationAdapter`
 * built on that same list. The delete button asks for confirmation, then calls
 * `deleteNotificationAll`, which empties the shared list and redraws the adapter if one exists.
 * Every network callback first returns if the fragment is no longer added, then dismisses the
 * shared `progressDialog`.
 */
package com.zentalix.payfran.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zentalix.payfran.Adapters.NotificationAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.models.GetNotificationResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.NotificationData
import com.zentalix.payfran.models.NotificationStatusChangeRes
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bundle keys written by `newInstance` and read back in `onCreate`.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class NotificationsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * The adapter holds this same list instance, so clearing or refilling it here changes what the
     * `RecyclerView` shows once it is notified.
     */
    private var notificationList: ArrayList<NotificationData> = arrayListOf()
    private lateinit var root: View

    private lateinit var notificationAdapter: NotificationAdapter
    private lateinit var progressDialog: ProgressDialog

    /**
     * Set in `onCreateView` from the first stored login record, then passed to `getNotification`.
     */
    private lateinit var userId:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        progressDialog = ProgressDialog(requireContext())
        // Shown before any request starts; it is dismissed by whichever network callback runs
        // first.
        progressDialog.show()
        root = inflater.inflate(R.layout.fragment_notifications, container, false)
        var sharedPreferencesUtil: SharedPreferencesUtil =
            SharedPreferencesUtil(requireActivity())
        var userData: LoginResponse = sharedPreferencesUtil.getUserData()
        val index=(0)
        // Needs stored login data whose `data` list has a non-null first entry, or the `!!` throws
        // while the view is being created.
        userId=userData.data!![index]!!.id.toString()
        getNotification(userId)
        (getActivity() as HomeActivity).backScreen()
        (getActivity() as HomeActivity).setupBadge(0)
        // Safe calls here turn a missing record into the text "null", because `toString()` on a
        // null value gives that string, so both log lines still print.
        val storedId = userData.data?.get(0)?.id.toString()
        val storedLoginFrom = userData.data?.get(0)?.userLoginFrom.toString()

        Log.d("testNoti123", storedId)
        Log.d("testNoti123", storedLoginFrom)

        // Only the positive button starts the delete; Cancel just closes the dialog.
        root.findViewById<FloatingActionButton>(R.id.deleteAll).setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.delete_all_notifications))
                .setMessage(getString(R.string.are_you_sure_you_want_to_delete_all_alerts))
                .setPositiveButton(getString(R.string.delete)) { d, _ ->
                    d.dismiss()
                    deleteNotificationAll()
                }
                .setNegativeButton(getString(R.string.cancel)) { d, _ -> d.dismiss() }
                .create()
                .show()
        }
        return root
    }

    /**
     * Reads the id, login token and login source from shared preferences on each call, so it uses
     * whatever is stored at click time. `userType` is read only for logging.
     */
    fun deleteNotificationAll() {
        progressDialog.show()
        var sharedPreferencesUtil: SharedPreferencesUtil =
            SharedPreferencesUtil(requireActivity())
        var userData: LoginResponse = sharedPreferencesUtil.getUserData()
        var id: String = userData.data?.get(0)?.id.toString()
        var loginToken: String = userData.data?.get(0)?.loginToken.toString()
        var userLoginFrom: String = userData.data?.get(0)?.userLoginFrom.toString()
        var userType: String = userData.data?.get(0)?.type.toString()
        Log.d("testNoti123", id.toString())
        Log.d("testNoti123", userLoginFrom)
        Log.d("testNoti123", userType)
        // If `getRetrofitInstance()` returns null, `call` is null, no request is sent and no
        // callback runs.
        val call: Call<ResponseBody>? =
            Networking.getRetrofitInstance()
                ?.deleteNotification(
                    id.toString(),
                    loginToken,
                    userLoginFrom
                )
        call?.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // The response can arrive after the fragment is detached; in that state
                // `requireContext()` and `getString()` would throw, so the callback stops here.
                if (!isAdded) return
                progressDialog.dismiss()
                Log.d("bodyyyy", response.body().toString())
                Log.d("bodyyyy1", response.code().toString())
                Log.d("bodyyyy2", response.message())
                // Only an exact 200 counts as handled. Any other code, including other 2xx codes,
                // shows the generic error alert.
                if (response.code() == 200) {
                    if (response.isSuccessful) {
                        Log.e("deleteallnoti", "res - ${response.body()}")
                        Log.e("deleteallnoti", "res - ${response.javaClass}")
                        notificationList.clear()
                        // `notificationAdapter` was built around `notificationList`, so clearing
                        // that list and notifying redraws the screen empty. The adapter is
                        // assigned only after a fetch that returned status 1; without one there is
                        // nothing to redraw.
                        if (::notificationAdapter.isInitialized) notificationAdapter.notifyDataSetChanged()
                        // `requireContext()` is safe to call here because the `isAdded` check
                        // above has already passed.
                        Toast.makeText(requireContext(),"Deleted successfully",Toast.LENGTH_SHORT).show()
                    } else
                        Toast.makeText(
                            context,
                            response.body()?.toString() ?: "Failed to delete notifications",
                            Toast.LENGTH_SHORT
                        ).show()
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            // A transport error or an exception while building the request ends up here instead of
            // in `onResponse`.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                // With a null throwable, the dialog is still dismissed, but no alert is shown.
                if (t != null) {
                    Log.e("getSupportData", "error = $t")
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }
        })
    }


    /**
     * Loads the notifications for `userId` and, on success, builds the adapter and list view that
     * `deleteNotificationAll` later redraws.
     */
    private fun getNotification(userId:String) {
        val call: Call<GetNotificationResponse>? =
            Networking.getRetrofitInstance()?.getNotification(userId)
        call?.enqueue(object : Callback<GetNotificationResponse?> {
            override fun onResponse(
                call: Call<GetNotificationResponse?>,
                response: Response<GetNotificationResponse?>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    // The list is filled only when the body is present and `status` equals 1. A
                    // null body or any other status dismisses the dialog and leaves the list and
                    // adapter as they were.
                    response.body()?.status?.let {
                        if (it == 1) {
                            response.body()?.let { it1 ->
                                // The fragment and its list outlive a recreated view, so the
                                // list is refilled from scratch.
                                notificationList.clear()
                                // Null entries in `data` are skipped; every non-null entry is
                                // added in server order.
                                it1.data?.forEach {

                                    it?.let { it1 ->
                                        notificationList.add(it1)
                                        // This sends one separate status-change request with
                                        // status "1" per notification that has an id. For example,
                                        // five notifications with ids start five concurrent calls
                                        // to `updateNotification`.
                                        it1.notificationId?.let {
                                            updateNotification(
                                                it,
                                                "1"
                                            )
                                        }

                                        Log.d("responseNotiId", it1.notificationId.toString())
                                    }
                                }
                                // A new adapter is created on each successful fetch. Its item
                                // callback ignores both arguments, so tapping an item triggers
                                // nothing here.
                                notificationAdapter = NotificationAdapter(notificationList,
                                    { notificationId, position ->
                                    })

                                // `root` is the view inflated in `onCreateView`, so this lookup
                                // finds the list in the current layout.
                                val recyclerView =
                                    root.findViewById<RecyclerView>(R.id.notification_rv)
                                // A new vertical layout manager is attached each time, replacing
                                // any earlier one.
                                val mLayoutManager = LinearLayoutManager(context)
                                mLayoutManager.orientation = RecyclerView.VERTICAL
                                recyclerView.layoutManager = mLayoutManager
                                recyclerView.adapter = notificationAdapter
                            }

                        }
                    }

                } else {
                    // Any non-200 response to the fetch shows the generic error alert, and no list
                    // is built.
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetNotificationResponse?>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    Log.e("getSupportData", "error = $t")
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }
        })
    }

    /**
     * Sends a status change for a single notification. Its callbacks also dismiss the shared
     * `progressDialog`, so any one of these responses can close it.
     */
    private fun updateNotification(notificationId: String, status: String) {
        val call: Call<NotificationStatusChangeRes>? = Networking.getRetrofitInstance()
            ?.changeNotificationStatus(notificationId, status)
        call?.enqueue(object : Callback<NotificationStatusChangeRes?> {
            override fun onResponse(
                call: Call<NotificationStatusChangeRes?>,
                response: Response<NotificationStatusChangeRes?>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {

                    // A 200 response must carry a body, or the `!!` throws inside the callback. A
                    // body whose status is not 1 is silently ignored.
                    response.body()!!.let {
                        if (it.status == 1) {
                            Log.e("san","res - ${response.body()}")

                        }
                    }

                } else {
                    // Any non-200 response shows the generic alert, once for each notification
                    // request that fails this way.
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<NotificationStatusChangeRes?>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    Log.e("getSupportData", "error = $t")
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }
        })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NotificationsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NotificationsFragment().apply {
                // Fragment arguments are kept across recreation, so `onCreate` can read these
                // values again after a configuration change.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
