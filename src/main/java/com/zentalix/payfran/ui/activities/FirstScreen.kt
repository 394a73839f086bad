/*
 * Landing screen with entry points to account creation and login. onCreate reshapes the shared
 * header by hiding the menu, page title and cart badge and showing the pay title texts, then
 * setListeners routes taps onward. FirstScreen is not finished, so it remains behind the screens
 * it opens.
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityFirstScreenBinding
import com.zentalix.payfran.ui.activities.createaccount.GetUserDetails
import com.zentalix.payfran.ui.activities.login.LoginActvity

class FirstScreen : AppCompatActivity() {
   private lateinit var binding:ActivityFirstScreenBinding
   private lateinit var btnSignin:Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityFirstScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The sign-in button and the header views are found by id on the inflated binding root,
        // not through binding fields.
        btnSignin=findViewById(R.id.btn_sign_in)
        findViewById<ImageButton>(R.id.btn_menu).visibility=View.GONE
        findViewById<TextView>(R.id.tv_title_page).visibility=View.GONE
        findViewById<TextView>(R.id.tv_pay_title).visibility=View.VISIBLE
        findViewById<TextView>(R.id.textView2).visibility=View.VISIBLE
        findViewById<TextView>(R.id.textView3).visibility=View.VISIBLE
        binding.header.cartBadge.visibility=View.GONE
        setListeners()
    }

    private fun setListeners(){
        // Both the sign-in button and the create-account text open GetUserDetails. Only the
        // send-money button leads to LoginActvity.
        btnSignin.setOnClickListener {
            startActivity(Intent(this,GetUserDetails::class.java))
        }
        binding.btnSendMoney.setOnClickListener {
            startActivity(Intent(this,LoginActvity::class.java))
        }
        binding.tvCreateAcc.setOnClickListener {
            startActivity(Intent(this,GetUserDetails::class.java))
        }
    }
}
