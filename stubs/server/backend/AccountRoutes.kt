// Stand-in for the app's backend (not the real service): sign-up, login, verification codes,
// passwords and the profile.
package backend

/**
 * Builds a body with a numeric status and a message; the existence checks below use it with 1 for
 * a taken email or number and 0 for a free one.
 */
fun status(status: Int, message: String) = json(mapOf("status" to status, "message" to message))

/** The sign-up screen fills the fields it does not ask for with "a". */
private fun text(s: String) = if (s == "a") "" else s

/**
 * Keeps the id only when country() knows it, so an unknown or empty id is stored as "" rather than
 * rejected.
 */
private fun Backend.validCountry(id: String) = if (country(id) != null) id else ""

/**
 * Records an identification upload: each call takes a new "files" id and builds the path from it
 * and the upload's file name, so a second upload gives a new path. An account already at
 * account_verify_by_admin "1" keeps that value and gets no notification; any other state is set to
 * "2" (in review) and notified.
 */
private fun Backend.storeId(u: User, file: Upload) {
    u.idFile = file
    u.profile["identification_id"] = newId("files")
    u.profile["identification_card"] = "identification/${u.profile["identification_id"]}_${file.filename}"
    if (u.profile["account_verify_by_admin"] != "1") {
        u.profile["account_verify_by_admin"] = "2"
        notify(u, "Account in review", "Your identification document was received and is being reviewed.")
    }
}

internal fun Backend.accountRoutes() {
    // The password is compared as a hash, and an unknown email and a wrong password give the same
    // message.
    post("login") { r ->
        val u = userByEmail(r["email"])?.takeIf { it.passwordHash == hash(r.fields["password"].orEmpty()) }
            ?: fail("Invalid email or password")
        // A new 32-character token replaces the previous one on every login, so the earlier
        // session's token no longer matches this user.
        u.token = java.util.UUID.randomUUID().toString().replace("-", "")
        u.profile["user_login_from"] = digits(r["user_login_from"]).ifEmpty { "3" }
        u.profile["user_login_status"] = "1"
        ok("Login successful", listOf(userJson(u)))
    }

    post("createUser") { r ->
        val email = r["email"].lowercase()
        val password = r.fields["password"].orEmpty()
        need(r["name"].isNotEmpty() && r["last_name"].isNotEmpty(), "First name and last name are required")
        need(EMAIL.matches(email), "Please enter a valid email address")
        need(email == r["confirm_email"].lowercase(), "Email and confirm email do not match")
        need(password.length >= 8, "Password must be at least 8 characters")
        need(password == r.fields["confirm_password"], "Password and confirm password do not match")
        need(userByEmail(email) == null, "Email already exists")
        val cc = digits(r["mobile_country_code"])
        val no = digits(r["mobile_no"])
        // The phone duplicate check runs only when a number was given; an empty number is stored
        // as empty.
        need(no.isEmpty() || userByPhone(cc, no) == null, "Mobile number already exists")
        // An empty referral code means no referrer, while a non-empty code that matches no user
        // fails the whole sign-up.
        val referrer = r["referral_code"].takeIf { it.isNotEmpty() }?.let { userByReferral(it) ?: fail("Invalid referral code") }
        // Gender is kept only as "1" or "2", and a malformed date is dropped. An address, postal
        // code or town sent as "a" is stored as "". referal_code holds the referrer's own code,
        // not the code that was typed.
        val u = newUser(mapOf("name" to r["name"], "last_name" to r["last_name"], "email" to email,
            "gender" to r["gender"].takeIf { it == "1" || it == "2" }.orEmpty(),
            "country_of_birth" to validCountry(r["country_of_birth"]), "country" to validCountry(r["country"]),
            "date_of_birth" to r["date_of_birth"].takeIf(::validDate).orEmpty(),
            "mobile_country_code" to cc, "mobile_no" to no, "address" to text(r["address"]),
            "postal_code" to text(r["postal_code"]), "town" to text(r["town"]),
            "referal_code" to referrer?.profile?.get("referral_code").orEmpty(), "promo_code" to r["promo_code"],
            "os_version" to r["os_version"], "user_register_from" to r["user_register_from"].ifEmpty { "3" }), password)
        // The referrer is credited with pendingPoints from the referral_points setting, and the
        // same setting's text appears in the notification.
        if (referrer != null) {
            u.referredBy = referrer
            referrer.pendingPoints += setting("referral_points").toInt()
            notify(referrer, "Referral", "${u.fullName} signed up with your code: ${setting("referral_points")} points pending.")
        }
        // An ID file is optional here: a missing or empty file leaves the account without one, and
        // review is not started.
        r.files["identification_card"]?.takeIf { it.bytes.isNotEmpty() }?.let { storeId(u, it) }
        ok("Account created successfully", listOf(userJson(u)))
    }

    post("emailExistsCheck") { r ->
        if (userByEmail(r["email"]) != null) status(1, "Email already exists") else status(0, "Email is available")
    }

    post("mobileNoExistsCheck") { r ->
        if (userByPhone(r["mobile_country_code"], r["mobile_no"]) != null) status(1, "Mobile number already exists")
        else status(0, "Mobile number is available")
    }

    // The code is filed under the kind "email" and the stored address, which is the same pair that
    // emailVerify passes to takeCode.
    post("resendEmailCode") { r ->
        val u = userByEmail(r["email"]) ?: fail("Email not registered")
        issueCode("email", u.email, 4, 15)
        ok("Verification code sent to ${u.email}")
    }

    post("emailVerify") { r ->
        val u = userByEmail(r["email"]) ?: fail("Email not registered")
        need(takeCode("email", u.email, r["email_verification_code"]), "Invalid verification code")
        u.profile["email_verified"] = "1"
        ok("Email verified successfully")
    }

    // The session is found by token, and an empty token never matches. After resetPassword clears
    // a user's token, this route no longer finds that user.
    post("mobileVerify") { r ->
        val u = users.find { it.token.isNotEmpty() && it.token == r["login_token"] } ?: fail("Session expired, please login again")
        val cc = digits(r["mobile_country_code"])
        val no = digits(r["mobile_no"])
        need(cc.isNotEmpty() && no.length in 6..14, "Please enter a valid mobile number")
        // A number already held by this same user is allowed, so an account can re-verify its own
        // number.
        need(userByPhone(cc, no).let { it == null || it == u }, "Mobile number already exists")
        val code = r["mobile_verification_code"]
        // The device checked the code with its own SMS service unless this server sent one.
        if (codes.containsKey("phone:$cc$no")) need(takeCode("phone", cc + no, code), "Invalid verification code")
        else need(Regex("\\d{4,8}").matches(code), "Invalid verification code")
        u.profile["mobile_country_code"] = cc
        u.profile["mobile_no"] = no
        u.profile["mobile_verified"] = "1"
        ok("Mobile number verified successfully")
    }

    // One handler serves four routes. Unlike mobileVerify, it also limits the country code to 1 to
    // 4 digits.
    val sendPhoneCode = { r: Req ->
        val cc = digits(r["mobile_country_code"])
        val no = digits(r["mobile_no"])
        need(cc.length in 1..4 && no.length in 6..14, "Please enter a valid mobile number")
        issueCode("phone", cc + no, 6, 15)
        ok("Verification code sent to +$cc $no")
    }
    post("mobileNoSendVerificationCode", sendPhoneCode)
    post("mobileNoResendVerificationCode", sendPhoneCode)
    post("sendCode", sendPhoneCode)
    post("resendMobileCode", sendPhoneCode)

    // The code check comes first. A number that belongs to no account still gets the success
    // reply, but nothing is marked verified.
    post("signupMobileNoVerify") { r ->
        val cc = digits(r["mobile_country_code"])
        val no = digits(r["mobile_no"])
        need(takeCode("phone", cc + no, r["verification_code"]), "Invalid verification code")
        userByPhone(cc, no)?.profile?.set("mobile_verified", "1")
        ok("Mobile number verified successfully")
    }

    post("forgotPassword") { r ->
        val u = userByEmail(r["email"]) ?: fail("Email not registered")
        issueCode("reset", u.email, 6, 30)
        ok("A password reset code has been sent to ${u.email}")
    }

    // Length and match are checked before the reset code. Clearing the token afterwards ends the
    // user's session, as far as token lookups go.
    post("resetPassword") { r ->
        val u = userByEmail(r["email"]) ?: fail("Email not registered")
        val password = r.fields["new_password"].orEmpty()
        need(password.length >= 8, "Password must be at least 8 characters")
        need(password == r.fields["confirm_new_password"], "Passwords do not match")
        need(takeCode("reset", u.email, r["forgot_password_code"]), "Invalid or expired code")
        u.passwordHash = hash(password)
        u.token = ""
        ok("Password reset successfully")
    }

    // Unlike resetPassword, this keeps the token, so the current session continues.
    post("changePassword") { r ->
        val u = auth(r)
        val password = r.fields["new_password"].orEmpty()
        need(u.passwordHash == hash(r.fields["current_password"].orEmpty()), "Current password is incorrect")
        need(password.length >= 8, "Password must be at least 8 characters")
        need(password == r.fields["confirm_new_password"], "Passwords do not match")
        u.passwordHash = hash(password)
        ok("Password changed successfully")
    }

    // The session is checked as everywhere else; no token is given out here.
    post("user_data") { r -> ok("User data", userJson(auth(r)) + ("login_token" to "")) }

    // Every field is validated, even fields that a verified account cannot change.
    patch("updateUser") { r ->
        val u = auth(r)
        val email = r["email"].lowercase()
        val cc = digits(r["mobile_country_code"])
        val no = digits(r["mobile_no"])
        val dob = r["date_of_birth"]
        need(r["name"].isNotEmpty() && r["last_name"].isNotEmpty(), "First name and last name are required")
        need(EMAIL.matches(email), "Please enter a valid email address")
        need(cc.isNotEmpty() && no.length in 6..14, "Please enter a valid mobile number")
        need(userByPhone(cc, no).let { it == null || it == u }, "Mobile number already exists")
        need(dob.isEmpty() || validDate(dob), "Please enter a valid date of birth")
        need(listOf(r["country"], r["country_of_birth"]).all { it.isEmpty() || country(it) != null }, "Please select a valid country")
        // A verified account keeps the identity the operator checked.
        if (u.profile["account_verify_by_admin"] != "1") {
            need(userByEmail(email).let { it == null || it == u }, "Email already exists")
            if (email != u.email) u.profile["email_verified"] = "0"
            u.profile["email"] = email
            u.profile["name"] = r["name"]
            u.profile["last_name"] = r["last_name"]
            if (r["gender"] == "1" || r["gender"] == "2") u.profile["gender"] = r["gender"]
            if (dob.isNotEmpty()) u.profile["date_of_birth"] = dob
            if (r["country"].isNotEmpty()) u.profile["country"] = r["country"]
            if (r["country_of_birth"].isNotEmpty()) u.profile["country_of_birth"] = r["country_of_birth"]
        }
        if (cc != u.profile["mobile_country_code"] || no != u.profile["mobile_no"]) u.profile["mobile_verified"] = "0"
        u.profile["mobile_country_code"] = cc
        u.profile["mobile_no"] = no
        // These three fields are overwritten as sent, so empty strings clear them. There is no "a"
        // mapping here as there is in createUser.
        u.profile["address"] = r["address"]
        u.profile["postal_code"] = r["postal_code"]
        u.profile["town"] = r["town"]
        u.profile["updated_at"] = now()
        ok("Profile updated successfully", listOf(userJson(u)))
    }

    // A missing or empty file is refused here. Otherwise storeId gives it a new id and path and
    // starts review unless the account is already verified.
    post("uploadIdentificationId") { r ->
        val u = auth(r)
        storeId(u, r.files["identification_card"]?.takeIf { it.bytes.isNotEmpty() } ?: fail("Please select a file"))
        ok("Identification document uploaded, your account is under review")
    }
}
