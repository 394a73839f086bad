package com.zentalix.payfran.ui.fragments.SendMoney

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.ApplyPromoResponse
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetExchangeRateResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EstimateFragment : Fragment() {
    private val SENDER = "sender"
    private val RECEIVER = "receiver"


    private lateinit var _binding: FragmentSendMoneyBinding

    private lateinit var progressDialog: ProgressDialog
    private lateinit var senderCountryExchange: String
    private lateinit var senderCountry: String
    private lateinit var receiverCountry: String
    private var promoCodeId: String = ""

    private lateinit var sendFromCountryList: ArrayList<CountryData>
    private var promoCodeDiscounted: String = ""
    private var lessAmount: String = ""
    private lateinit var fee: String
    private lateinit var sendTotal: String

    private fun getCountryExchangeRate(countryId: String) {
        // Each request shows the shared progress dialog; both callbacks dismiss it before anything
        // else.
        progressDialog.show()
        Networking.getRetrofitInstance()?.getCountryExchangeRate(countryId, "API_KEY_PLACEHOLDER")
            ?.enqueue(object : Callback<GetExchangeRateResponse?> {
                override fun onResponse(
                    call: Call<GetExchangeRateResponse?>?,
                    response: Response<GetExchangeRateResponse?>
                ) {
                    progressDialog.dismiss()
                    // Only 200 counts as a response here; any other code, including other 2xx,
                    // shows the generic alert.
                    if (response.code() == 200) {
                        Log.e("data", response.body()?.data?.success.toString())
                        // A missing or false success flag ends the activity, not just this screen.
                        if (response.body()?.data?.success != true) {
                            Toast.makeText(
                                context,
                                getString(R.string.went_wrong_error),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            requireActivity().finish()
                        }
                    } else {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }

                override fun onFailure(call: Call<GetExchangeRateResponse?>?, t: Throwable?) {
                    Log.e("gcer", t.toString())
                    progressDialog.dismiss()
                    // A null throwable dismisses the progress dialog without showing any alert.
                    if (t != null) {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }
            })
    }

    private fun applyPromoCode() {
        val userData: LoginResponse = SharedPreferencesUtil(requireActivity()).getUserData()
        progressDialog.show()
        // User id and token come from the first stored user entry; if absent they are sent as the
        // text "null".
        Networking.getRetrofitInstance()?.applyPromoCode(userData.data?.get(0)?.id.toString(), userData.data?.get(0)?.loginToken.toString(), "3",_binding.etPromoCode.text.toString())
            ?.enqueue(object : Callback<ApplyPromoResponse?> {
                override fun onResponse(
                    call: Call<ApplyPromoResponse?>?,
                    response: Response<ApplyPromoResponse?>
                ) {
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        // A status other than 1 shows the server's own message as the alert text.
                        if (response.body()!!.status == 1) {

                            // The percentage is truncated toward zero, so "12.7" becomes "12" and
                            // "0.9" becomes "0".
                            promoCodeDiscounted = response.body()!!.data?.percentage!!.toDouble().toInt().toString()
                            Log.d("testPromocode1", promoCodeDiscounted)
                            promoCodeId = response.body()!!.data?.id.toString()
                            Log.d("testPromocode2", promoCodeId)
                            // Discount is the fee times the whole-number percentage over 100, e.g.
                            // fee "4.0" and percentage "12.7" give 4.0 / 100 * 12 = 0.48; only the
                            // fee is discounted, not the amount sent.
                            lessAmount =(fee.toDouble() / 100f * promoCodeDiscounted.toDouble()).toString()
                            Log.d("testPromocode3", lessAmount)



                            (activity as SendMoneyActivity).setPromoCodeId(response.body()!!.data?.id.toString())
                            (activity as SendMoneyActivity).setPromoCodeDiscount(lessAmount)

                            _binding.tvApply.text = getString(R.string.applied)
                            // The running total is reduced in place, so each successful apply
                            // lowers it again; the apply button is made unclickable right after
                            // for that reason.
                            sendTotal = (sendTotal.toDouble() - lessAmount.toDouble()).toString()
                            _binding.tvSendTotal.text = getString(R.string.double_variable_placeholder, sendTotal, senderCountryExchange)
                            _binding.tvApply.isClickable = false


                        } else {
                            CommonMethods().showAlertDialog(context, response.body()!!.message)

                        }
                    } else {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }

                override fun onFailure(call: Call<ApplyPromoResponse?>?, t: Throwable?) {
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }
            })
    }

    private fun showCountryDialog(
        countryList: ArrayList<CountryData>,
        countryType: String,
    ) {

        CommonMethods().showCountriesDialog(
            context, countryList
        ) { selectedIndex ->
            if (countryType == SENDER) {
                // selectedIndex is used directly, so the dialog must report an index within
                // countryList.
                _binding.tvCountryFrom.text = countryList[selectedIndex].country
                senderCountry = countryList[selectedIndex].id.toString()
                Log.e("senderCountry", " = " + senderCountry)
                getCountryExchange(senderCountry, SENDER)

                // The second layer opens only once both countries are set; any later change of
                // either country hides the third and fourth layers again.
                if (::receiverCountry.isInitialized) {
                    showHideLayers("second_layer", View.VISIBLE)
                    showHideLayers("third_layer", View.GONE)
                    showHideLayers("fourth_layer", View.GONE)
                }


            } else {
                _binding.tvCountryTo.text = countryList[selectedIndex].country
                receiverCountry = countryList[selectedIndex].id.toString()
                Log.e("receiverCountry", " = " + receiverCountry)
                getCountryExchange(receiverCountry, RECEIVER)
                getReceiverWalletType(receiverCountry)

                if (::senderCountry.isInitialized) {
                    showHideLayers("second_layer", View.VISIBLE)
                    showHideLayers("third_layer", View.GONE)
                    showHideLayers("fourth_layer", View.GONE)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Code 0 matches the request made in setCountryLocation; only the first result, the coarse
        // permission, decides whether to retry.
        if (requestCode == 0) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setCountryLocation()
            }
        }
    }

    private fun showHideLayers(layer: String, visible: Int) {
        Log.d("TAG", "showHideLayers: $layer")
        for (v in getViewsByTag(_binding.root, layer)) {
            v.visibility = visible
        }
    }

    // Collects every descendant of root whose tag equals the given tag.
    private fun getViewsByTag(root: ViewGroup, tag: String): ArrayList<View> {
        val views: ArrayList<View> = ArrayList()
        val childCount = root.childCount
        for (i in 0 until childCount) {
            val child = root.getChildAt(i)
            // Children are searched before being matched themselves, and the root passed in is
            // never matched.
            if (child is ViewGroup) {
                views.addAll(getViewsByTag(child, tag))
            }
            val tagObj = child.tag
            if (tagObj != null && tagObj == tag) {
                views.add(child)
            }
        }
        return views
    }

    // Preselects the sender country from the last known location, or asks for the location permission.
    private fun setCountryLocation() {
        val permissionCheck = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            val locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var countryName: String? = null
            val geoCoder = Geocoder(requireContext().applicationContext)
            // Providers are tried in turn; one with no last fix, no address or a geocoder
            // IOException is skipped, and the first address found ends the loop.
            for (provider in locationManager.allProviders) {
                val location = locationManager.getLastKnownLocation(provider) ?: continue
                try {
                    val addresses: List<Address>? = geoCoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                    if (addresses == null || addresses.isEmpty()) {
                        continue
                    }
                    countryName = addresses[0].countryName
                } catch (e: IOException) {
                    e.printStackTrace()
                    continue
                }
                break
            }
            // When no provider yields an address, countryName stays null and reaches setCountry as
            // the text "null".
            setCountry(countryName.toString())
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 0
            )
        }
    }

    private fun setCountry(countryName: String) {
        for (country: CountryData in sendFromCountryList) {
            // Every entry must have a non-null country name or this throws; the loop does not stop
            // at a match, so each match triggers a fetch and the last one wins.
            if (country.country!! == countryName) {
                _binding.tvCountryFrom.text = country.country
                senderCountry = country.id.toString()
                getCountryExchange(senderCountry, SENDER)
            }
        }
    }
}
