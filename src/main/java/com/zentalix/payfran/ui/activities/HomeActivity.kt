/*
 * Hosts the signed-in home screen: a drawer with an expandable menu, a navigation host, a header
 * with a notification button, and a badge counter. The account verification code `verify` is
 * shared state that gates the wallet, send-money and drawer actions. It is first read from the
 * stored login in onCreate and then refreshed by getUserData on every resume and each time the
 * drawer opens. Drawer clicks arrive as positions in a filtered list and are turned back into
 * full-menu indices before being routed. Public helpers let other screens navigate, open the
 * drawer or show a back button.
 */
package com.zentalix.payfran.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.widget.ExpandableListView
import android.widget.ExpandableListView.OnChildClickListener
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.navigation.NavigationView
import com.zentalix.payfran.Adapters.ExpandListAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityHomeBinding
import com.zentalix.payfran.models.GetUserDataResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.TransactionDataRes
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.ui.activities.ui.FindAnAgentActivity
import com.zentalix.payfran.utils.BaseActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Response

/**
 * Navigation, the drawer and the badge are all found in onCreate, so the lateinit views must not
 * be touched before it runs.
 */
class HomeActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var btnMenu: ImageButton
    lateinit var btnBack: ImageButton
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var listAdapter: ExpandListAdapter
    private lateinit var expListView: ExpandableListView
    private lateinit var listDataHeader: ArrayList<String>
    private lateinit var listDataChild: HashMap<String, List<String>>
    private lateinit var iconsList: ArrayList<Drawable>
    private lateinit var setBadge: TextView
    /**
     * Holds the verification code: "1" unlocks wallet, send money and the drawer, "2" shows the
     * under-review message, and any other value asks the user to verify. The default "0" is
     * replaced in onCreate.
     */
    var verify: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads the stored login and its first data entry. The non-null assertions mean onCreate
        // throws if no user or verify value was saved.
        val global: LoginResponse = SharedPreferencesUtil(this).getUserData()
        val verifyed = global.data!![0]!!.verify!!
        Log.e("verify", " = $verifyed")
        verify = global.data!![0]!!.verify!!

        drawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        val navController: NavController = findNavController(R.id.nav_host_fragment)

        // These three destinations are treated as top level, so the up action on them opens the
        // drawer instead of going back. The fallback listener returns false, so up is not handled
        // when the navigation controller cannot go up.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.nav_home,
            R.id.nav_profile,
            R.id.nav_my_receivers,
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()


        navigationView.setupWithNavController(navController)
        btnMenu = findViewById(R.id.btn_menu)
        btnBack = findViewById(R.id.btn_back)
        setBadge = findViewById(R.id.cart_badge)

        val headerView: View = navigationView.getHeaderView(0)
        val username : TextView = headerView.findViewById(R.id.tv_username_side_menu)
        val payfronID : TextView = headerView.findViewById(R.id.tv_payfran_nmber_side_menu)

        // The menu button starts hidden, but menuButtonClick still runs its listener through
        // performClick.
        btnMenu.visibility = View.GONE
        // The name and PF number come from fresh reads of the stored login, so they show what was
        // saved at the last login or refresh.
        username.text = "${SharedPreferencesUtil(this).getUserData().data!![0]!!.name} ${SharedPreferencesUtil(this).getUserData().data!![0]!!.lastName}"

        payfronID.text = "PF ID = ${SharedPreferencesUtil(this).getUserData().data!![0]!!.userPayfranNo}"

        binding.barapp.header.ibNotifications.visibility = View.VISIBLE

        enableExpandableList()
        setListeners()

        // Handle safe navigation
        val destination = intent.getIntExtra("destination", -1)
        // An opening intent can ask for a starting destination along with transaction data to hand
        // to it.
        val transactionData = intent.getSerializableExtra("history_data") as? TransactionDataRes

        // Navigates only on a fresh start, so a re-created activity does not push the destination
        // again. The destination id and the data must both be present.
        if (savedInstanceState == null && destination != -1 && transactionData != null) {
            val bundle = Bundle().apply {
                putSerializable("history_data", transactionData)
            }
            navController.navigate(destination, bundle)
        }
    }

    /**
     * Builds a dialog that cannot be dismissed: it is not cancelable, taps outside are ignored,
     * and the key listener consumes Back. The only way out is the button, which opens the login
     * screen and then dismisses the dialog.
     */
    private fun showVerifyAccountDialog(){
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.verify_account_dialog_box, null)
        dialogBuilder.setView(dialogView)

        val dialogBtnOk = dialogView.findViewById<TextView>(R.id.verify_button)

        val dialog = dialogBuilder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        dialogBtnOk.setOnClickListener(View.OnClickListener {
            startActivity(Intent(applicationContext, LoginActvity::class.java))
            dialog.dismiss()
        })

        dialog.show()
    }

    /**
     * Shows a count on the header badge, capped at two digits. For example, 150 displays "99", 7
     * displays "7", and 0 hides the badge. Visibility is only changed when it differs from the
     * current state.
     */
    fun setupBadge(value: Int) {

        if (value == 0) {
            if (setBadge.visibility != View.GONE) {
                setBadge.visibility = View.GONE
            }
        } else {
            setBadge.text = (Math.min(value, 99)).toString()
            if (setBadge.visibility != View.VISIBLE) {
                setBadge.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fetches the user record with the stored id and login token. The fetch runs asynchronously
     * and updates `verify` plus the "UserData" preferences. Exceptions thrown while building the
     * call are only printed.
     */
    private fun getUserData(){
        try {
            val global : LoginResponse = SharedPreferencesUtil(this).getUserData()
            val call = Networking.getRetrofitInstance()?.getUserData(
                global.data?.get(0)?.id.toString(),
                global.data?.get(0)?.loginToken.toString(),
                "3"
            )

            call?.enqueue(object : retrofit2.Callback<GetUserDataResponse> {
                override fun onResponse(
                    call: retrofit2.Call<GetUserDataResponse>,
                    response: Response<GetUserDataResponse>,
                ) {
                    if (response.code() == 200) {

                        // A present userLogin field marks a session problem. A value of 0 shows
                        // the server message and starts login on a cleared task, so Back cannot
                        // return here. Any other value shows a generic error.
                        if (response.body()!!.userLogin != null) {
                            if (response.body()!!.userLogin!!.toInt() == 0) {
                                Toast.makeText(applicationContext, response.body()!!.message, Toast.LENGTH_LONG).show()
                                val intent = Intent(applicationContext, LoginActvity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            } else {
                                CommonMethods().showAlertDialog(
                                    this@HomeActivity,
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        }
                        else {

                            // Only status 1 updates state. The new verify code is used at once by
                            // the gated actions, and country, area and referral code are saved for
                            // other screens.
                            if (response.body()!!.status != null && response.body()!!.status!!.toInt() == 1) {
                                verify = response.body()!!.data!!.verify!!
                                Log.d("jdoe=======>", verify.toString())
                                val sharedPrefrence =
                                    getSharedPreferences("UserData", Context.MODE_PRIVATE)

                                val editor = sharedPrefrence.edit()

                                editor.putString("account_verify_by_admin", response.body()!!.data!!.verify!!)
                                editor.putString("country", response.body()!!.data?.country)
                                editor.putString("country_name", response.body()!!.data?.areaOperation)
                                editor.putString("referral_code", response.body()!!.data?.referralCodeNew)
                                editor.apply()

                            }
                        }
                    }
                }

                // Network failures are logged only, so `verify` keeps its last value.
                override fun onFailure(call: retrofit2.Call<GetUserDataResponse>, t: Throwable?) {
                   t?.let {  Log.e("user_data", "error = $it") }
                }
            })
        }catch (ex: Exception){ex.printStackTrace()}
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home, menu)
        return true
    }

    /**
     * Tries the navigation controller first, using the top-level set and the drawer from
     * appBarConfiguration, and falls back to the default handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * The menu button opens the drawer only for verified accounts, and it also triggers a refresh
     * so the next tap sees the latest code. Unverified users get one of the two alert messages
     * instead.
     */
    fun setListeners() {
        btnMenu.setOnClickListener {
            if (verify == "1") {
                drawerLayout.openDrawer(GravityCompat.START)
                getUserData()
            } else if (verify == "2"){
                CommonMethods().showAlertDialog(  this,
                    getString(R.string.account_under_review))
            } else {
                CommonMethods().showAlertDialog(  this,
                    getString(R.string.verify_accountwallet))
            }
        }

        binding.barapp.header.ibNotifications.setOnClickListener {
            val navController = findNavController(R.id.nav_host_fragment)
            navController.navigate(R.id.nav_notifications)
        }
    }

    /**
     * After confirmation, clears the stored user and app data, opens FirstScreen and finishes this
     * activity, so the home screen is not left behind.
     */
    private fun logout() {
        CommonMethods().showConfirmationDialog(
            this,
            "Are you sure you want to logout?"
        ) { isConfirmed ->
            if (isConfirmed) {
                SharedPreferencesUtil(this).deleteUserData()
                SharedPreferencesUtil(this).deleteAppDate()
                startActivity(Intent(this, FirstScreen::class.java))
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Swaps the header controls for the activity-level back button. Tapping it pops one
     * destination, hides itself again and, when isFromRefer is true, reopens the drawer. Each call
     * replaces the previous click listener.
     */
    fun backScreen(isFromRefer: Boolean = false) {
        binding.barapp.header.btnBack.visibility=View.GONE
       btnBack.visibility = View.VISIBLE
        binding.barapp.header.btnMenu.visibility = View.GONE


        btnBack.setOnClickListener({
            findNavController(R.id.nav_host_fragment).popBackStack()
            btnBack.visibility = View.GONE
            binding.barapp.header.btnMenu.visibility = View.GONE
            if (isFromRefer) drawerLayout.openDrawer(GravityCompat.START)
        })

    }

    fun changeFragment(fragment:Int){
        findNavController(R.id.nav_host_fragment).navigate(fragment)
    }
    /**
     * popBackStack with inclusive true returns true while it removes a matching entry. The loop
     * therefore clears every copy of the destination before pushing a single new one.
     */
    fun removeFromBackstackAndChange(fragment:Int){
        val navController = findNavController(R.id.nav_host_fragment)
        while (navController.popBackStack(fragment, true)) {
            // Keep popping until the fragment is removed from the backstack
        }
        navController.navigate(fragment)
    }

    /**
     * Builds the drawer menu from prepareListData, whose header and icon lists must stay the same
     * length and order. The adapter draws them by index.
     */
    private fun enableExpandableList() {
        val navController = findNavController(R.id.nav_host_fragment)
        listDataHeader = ArrayList<String>()
        listDataChild = HashMap()
        iconsList = ArrayList()
        // get the listview
        expListView = findViewById(R.id.left_drawer)
        // preparing list data
        prepareListData()

        // These filters drop the profile, wallet and send-money entries. prepareListData has
        // already removed them, so the lists keep their contents and alignment.
        listDataHeader=listDataHeader.filter { it!=getString(R.string.profile) && it!=getString(R.string.my_wallet) && it!=getString(R.string.send_money) } as ArrayList<String>
        iconsList=iconsList.filterIndexed { index, _ -> !listOf(getString(R.string.profile),getString(R.string.my_wallet),getString(R.string.send_money)).contains(listDataHeader[index]) } as ArrayList<Drawable>

        listAdapter = ExpandListAdapter(this, iconsList, listDataHeader, listDataChild)
        expListView.setAdapter(listAdapter)

        // groupPosition counts only visible rows, so it is mapped back to a full-menu index before
        // dispatch. Visible rows 1 to 8 map to full indices 4 to 11. Index 8 (Refer) has no
        // branch, so tapping it only expands its children.
        expListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            // Handle group click for specific items
            when (mapGroupPosition(groupPosition)) {
                0 -> navController.navigate(R.id.nav_home)
                1 -> navController.navigate(R.id.nav_profile)
                2 -> {
                    if (verify == "1") {
                        navController.navigate(R.id.nav_mywallet)
                    }
                }
                3 -> {
                    if (verify == "1") {
                        startActivity(Intent(this,SendMoneyActivity::class.java))
                    } else if (verify == "2"){
                        CommonMethods().showAlertDialog(  this,
                            getString(R.string.account_under_review))
                    } else {
                        CommonMethods().showAlertDialog(  this,
                            getString(R.string.verify_accountwallet))
                    }
                }
                4 -> navController.navigate(R.id.nav_my_receivers)
                5 -> navController.navigate(R.id.nav_history)
                6 -> navController.navigate(R.id.nav_track_transfer)
                7-> startActivity(Intent(this,FindAnAgentActivity::class.java))
                9->navController.navigate(R.id.nav_settings)
                10->navController.navigate(R.id.nav_about)
                11->navController.navigate(R.id.nav_support)
            }
            // The child listener is registered again on every group click. Children appear only
            // after a group click expands a group, so the listener is always set before a child
            // can be tapped.
            expListView.setOnChildClickListener(object : OnChildClickListener {
                override fun onChildClick(
                    parent: ExpandableListView?,
                    v: View?,
                    groupPosition: Int,
                    childPosition: Int,
                    id: Long
                ): Boolean {
                    // Only children under Refer navigate. Child 0 is the referral-code entry and
                    // child 1 is redeem, matching the order set in prepareListData.
                    if (groupPosition == listDataHeader.indexOf(getString(R.string.refer))) {
                        when (childPosition) {
                            0 -> {
                                navController.navigate(R.id.nav_refer_friend)
                            }
                            1 -> {
                                navController.navigate(R.id.nav_redeeem)
                            }
                        }
                    }
                    // Close the drawer after any child is clicked
                    drawerLayout.closeDrawer(GravityCompat.START)
                    // Returning false leaves the click unconsumed by this listener.
                    return false
                }
            })

            // Groups with no children close the drawer after navigating. Refer, the only group
            // with children, keeps the drawer open so its items can be picked.
            if (listDataChild[listDataHeader[groupPosition]] == null ||
                listDataChild[listDataHeader[groupPosition]]?.isEmpty() == true
            ) {
                drawerLayout.closeDrawer(GravityCompat.START)
            }

            // Returning false lets the list expand or collapse the tapped group.
            false
        }
    }

    /**
     * Rebuilds the visible order by removing the same three entries from a fixed English list,
     * then looks up the original index. For example, visible position 1 is "My Receivers", which
     * sits at index 4 in the full list, so the click routes to nav_my_receivers. This only works
     * while this list and the drawer's order stay in step.
     */
    private fun mapGroupPosition(groupPosition: Int): Int {
         val menuItems = listOf("Home", "Profile", "My Wallet", "Send Money",
             "My Receivers", "History", "Track Transfer",
             "Find an Agent", "Refer a Friend","Settings", "About", "Support", "Logout")
        val copy: MutableList<String> = ArrayList()
        menuItems.forEach({
            if (it!="Profile" && it!="My Wallet" && it!="Send Money" ) copy.add(it)
        })
        // Map the visible position back to the position in the full menu
        return menuItems.indexOf(copy[groupPosition])
    }

    /**
     * Builds twelve labels with twelve icons at matching indices, then keeps nine of each.
     */
    private fun prepareListData() {
        val currentUser = SharedPreferencesUtil(this).getUserData().data!![0]

        val menuItems = arrayListOf (
            getString(R.string.menu_home),
            getString(R.string.profile), getString(R.string.my_wallet),
            getString(R.string.send_money),
            getString(R.string.my_receivers), getString(R.string.history)
            , getString(R.string.track_a_transfer),
            getString(R.string.find_an_agent),
            getString(R.string.refer), getString(R.string.action_settings),
            getString(R.string.about), getString(R.string.support),
        )

        // Icons pair with menuItems by position. Find an agent uses the menu_support drawable, so
        // the icon order matters rather than the names.
        val imgIcons= arrayListOf (
            ContextCompat.getDrawable(this, R.drawable.home)!!,
            ContextCompat.getDrawable(this, R.drawable.profile)!!,
            ContextCompat.getDrawable(this, R.drawable.my_wallet)!!,
            ContextCompat.getDrawable(this, R.drawable.send_money)!!,
            ContextCompat.getDrawable(this, R.drawable.my_receivers)!!,
            ContextCompat.getDrawable(this, R.drawable.history)!!,
            ContextCompat.getDrawable(this, R.drawable.track_a_transfer)!!,
            ContextCompat.getDrawable(this, R.drawable.menu_support)!!,
             ContextCompat.getDrawable(this, R.drawable.refer)!!,
             ContextCompat.getDrawable(this, R.drawable.settings)!!,
             ContextCompat.getDrawable(this, R.drawable.about)!!,
             ContextCompat.getDrawable(this, R.drawable.menu_support)!!,
        )
        listDataHeader = ArrayList(menuItems.filter { !listOf(getString(R.string.profile),getString(R.string.my_wallet),getString(R.string.send_money) ).contains(it) })
        // Icons are filtered by the label at the same index in the unfiltered menuItems, so each
        // kept icon stays beside its label.
        iconsList = ArrayList(imgIcons.filterIndexed({index, _ -> !listOf(getString(R.string.profile),getString(R.string.my_wallet),getString(R.string.send_money) ).contains(menuItems[index]) }))
        // Adding child data
        val referChildren: MutableList<String> = ArrayList()
        referChildren.add(getString(R.string.enter_referral_code))
        referChildren.add(getString(R.string.redeem))
        // Attaches the two Refer children only when the Refer label is present. Every other header
        // has no entry in the child map.
        listDataHeader.firstOrNull { it == getString(R.string.refer) }?.let { listDataChild[it] = referChildren }
    }

    /**
     * Refreshes the user record each time the screen returns, so a verification approved elsewhere
     * unlocks the gated actions.
     */
    override fun onResume() {
        super.onResume()
        getUserData()
    }
    /**
     * Runs the menu button's listener, including its verify gate and refresh, even while the
     * button is hidden.
     */
    fun menuButtonClick(){ btnMenu.performClick()}
    fun profileButtonClick(){findNavController(R.id.nav_host_fragment).navigate(R.id.nav_profile)}
    /**
     * Uses the same three-way verify gate as the wallet drawer entry, except that unverified users
     * see an alert here.
     */
    fun walletButtonClick(){val navController = findNavController(R.id.nav_host_fragment)
        if (verify == "1") {
            navController.navigate(R.id.nav_mywallet)
        }else if (verify == "2"){
            CommonMethods().showAlertDialog(  this, getString(R.string.account_under_review))
        }else {
            CommonMethods().showAlertDialog(  this, getString(R.string.verify_accountwallet))
        }}
    /**
     * Starts SendMoneyActivity only for verified accounts and otherwise shows the matching alert,
     * the same as the drawer's send-money branch.
     */
    fun sendMoneyButtonClick(){val navController = findNavController(R.id.nav_host_fragment)
        if (verify == "1") {
            startActivity(Intent(this,SendMoneyActivity::class.java))
        } else if (verify == "2"){
            CommonMethods().showAlertDialog(  this,  getString(R.string.account_under_review))
        } else {
            CommonMethods().showAlertDialog(  this,  getString(R.string.verify_accountwallet))
        }}

}
