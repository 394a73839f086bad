/*
 * Shows the user's active and pending reward points and lets them redeem the active points. When
 * the view is created, a progress dialog is shown and the balance is requested. A successful
 * balance response animates two progress bars and counts both point labels up from zero. It also
 * stores the balance in active_points and writes the conversion rate and the EUR value. Tapping
 * redeem sends a redeem request; on success it shows the server message and loads the balance
 * again through the same path. Every network callback returns early once the fragment is no longer
 * added.
 */
package com.zentalix.payfran.ui.fragments.Refer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment

import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentRedeemBinding
import com.zentalix.payfran.models.RewardRedeemResponse
import com.zentalix.payfran.models.StorePromoResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Redeem : Fragment() {
    private lateinit var _binding: FragmentRedeemBinding
    private lateinit var progressDialog: CustomDialog
    /**
     * This is the last loaded active balance, and it gates the redeem button. It starts at 0.0, so
     * redeeming does nothing until a balance with at least 0.01 points has loaded.
     */
    var active_points:Double = 0.00


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRedeemBinding.inflate(inflater, container, false)
        progressDialog = CustomDialog(requireContext())
        // Both callbacks of getRewardPoints dismiss this dialog, whether the request succeeds or
        // fails.
        progressDialog.show()
        getRewardPoints()
        (activity as HomeActivity).backScreen(true)
        _binding.btnRedeem.setOnClickListener(View.OnClickListener {
            // For example, a stored balance of 0.005 ignores the tap, while 0.01 sends the redeem
            // request.
            if (active_points>=0.01){
                redeemReward()
            }

        })
        return _binding.root
    }
    /**
     * This counts tvPoints through every integer from initialValue to finalValue over 2000 ms. For
     * example, 0 to 250 ends showing "250".
     */
    fun animateTextView(initialValue: Int,finalValue: Int) {
        val valueAnimator = ValueAnimator.ofInt(initialValue, finalValue)
        valueAnimator.setDuration(2000)
        valueAnimator.addUpdateListener { updatedAnimation ->
            _binding.tvPoints.text = updatedAnimation.animatedValue.toString()
        }
        valueAnimator.start()
    }
    /**
     * This is the same count-up for the pending label. Started right after animateTextView, so the
     * two labels finish together.
     */
    fun animateTextViewPending(initialValue: Int,finalValue: Int) {
        val valueAnimator = ValueAnimator.ofInt(initialValue, finalValue)
        valueAnimator.setDuration(2000)
        valueAnimator.addUpdateListener { updatedAnimation ->
            _binding.tvPendingPoints.text = updatedAnimation.animatedValue.toString()
        }
        valueAnimator.start()
    }
    private fun animateProgressbar(){
        // ProgressBar clamps values outside its min and max, so the visible fill covers only part
        // of the -100 to 300 span.
        val animation = ObjectAnimator.ofInt(_binding.progressBar,"progress",-100,300)
        val pendingAnimation = ObjectAnimator.ofInt(_binding.progressBarPending,"progress",-100,300)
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
        animation.duration=2000
        // The bar moves fast at first and slows toward the end. The pending bar below uses the
        // same timing, so both move in step.
        animation.interpolator= DecelerateInterpolator()
        animation.start()
        pendingAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        pendingAnimation.duration=2000
        pendingAnimation.interpolator= DecelerateInterpolator()
        pendingAnimation.start()
    }
    private fun getRewardPoints() {
        val retrofit = Networking.getRetrofitInstance()
        // The user id comes from the first stored user entry. The !! throws NullPointerException
        // if that entry or its id is null.
        val call: Call<StorePromoResponse>? = retrofit?.getRewardPoints(SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id!!)
        call?.enqueue(object : Callback<StorePromoResponse> {
            override fun onResponse(
                call: Call<StorePromoResponse>?,
                response: Response<StorePromoResponse>
            ) {
                // requireContext and getString would throw IllegalStateException on a detached
                // fragment, so the callback stops here.
                if (!isAdded) return
                progressDialog.dismiss()
                // Any code other than 200 only dismisses the dialog, with no message and no change
                // to the labels.
                if (response.code() == 200) {
                    if (response.body()!!.status == 1) {
                        animateProgressbar()
                        // The label animates an Int form of the balance, while active_points keeps
                        // the Double form that the redeem check uses.
                        animateTextView(0,response.body()!!.activePoints?.toInt() ?: 0)
                        active_points= response.body()!!.activePoints?.toDouble() ?: 0.0
                        animateTextViewPending(0,response.body()!!.pendingPoints!!.toInt())
                        _binding.tvPointCovertRate.setText(getString(R.string.reward_convert_rate)+" "+response.body()!!.rewardCtoEuroRate+" EUR")
                        // Value of the active points in EUR
                        var converter_text=active_points*response.body()!!.rewardCtoEuroRate!!.toDouble()
                        // For example, 200 active points at a rate of 0.5 give converter_text
                        // 100.0. The message then ends "... 100.0 EUR".
                        _binding.tvConverter.setText(getString(R.string.redeem)+" "+response.body()!!.activePoints+" "+getString(R.string.active_points)+" "+converter_text+" EUR")

                    } else {
                        // When status is not 1, the server message is shown and the stored balance
                        // stays as it was.
                        CommonMethods().showAlertDialog(requireContext(), response.body()!!.message)
                    }
                }
            }

            override fun onFailure(call: Call<StorePromoResponse>?, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }
        })
    }
    private fun redeemReward() {
        // Zeroed while the request runs, so a second tap fails the 0.01 check instead of redeeming
        // again. A refusal or failure gives the points back.
        val points = active_points
        active_points = 0.00
        val retrofit = Networking.getRetrofitInstance()
        // This uses the same stored-user id lookup as getRewardPoints, with the same
        // NullPointerException if it is missing.
        val call: Call<RewardRedeemResponse>? = retrofit?.redeemReward(SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id!!)
        call?.enqueue(object : Callback<RewardRedeemResponse> {
            override fun onResponse(
                call: Call<RewardRedeemResponse>?,
                response: Response<RewardRedeemResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                // This runs before the code check. A null body, a non-200 code, or a status other
                // than 1 all restore the saved points.
                if (response.body()?.status != 1) active_points = points
                if (response.code() == 200) {
                    if (response.body()!!.status == 1) {
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            response.body()!!.data?.message
                        )
                        // Stays zero through the refresh, so that a second tap while the new
                        // balance is loading fails the 0.01 check instead of redeeming again.
                        active_points=0.00
                        // The refresh restarts the animations from zero and overwrites
                        // active_points with the new balance.
                        getRewardPoints()

                    } else {
                        CommonMethods().showAlertDialog(requireContext(), response.body()!!.message)
                    }
                }
            }

            override fun onFailure(call: Call<RewardRedeemResponse>?, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                // A transport failure, such as no network, returns the saved points, so the user
                // can tap redeem again.
                active_points = points
                if (t != null) {
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }
        })
    }
}
