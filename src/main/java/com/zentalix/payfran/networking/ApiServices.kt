/*
 * Declares the backend HTTP calls the app makes, as a Retrofit service interface. It covers
 * sign-up, login, verification, receivers, wallets, send-money estimates and reviews, exchange
 * rates, history, notifications, promos, support and transaction PDFs. Retrofit generates the
 * implementation and resolves each relative path against its configured base URL. Each method
 * returns a Call that sends nothing until execute or enqueue runs. Most account-bound calls carry
 * the session as the form fields user_id, login_token and user_login_from rather than headers, so
 * callers pass them every time. The receiver, review and estimate-by-id calls all need an existing
 * transaction_id.
 */
package com.zentalix.payfran.networking

import com.zentalix.payfran.models.AddSupportData
import com.zentalix.payfran.models.ApplyPromoResponse
import com.zentalix.payfran.models.ChangeReferralCodeRes
import com.zentalix.payfran.models.GenerateRemittanceTokenResponse
import com.zentalix.payfran.models.GetBalanceResponse
import com.zentalix.payfran.models.GetCountrExchangeResponse
import com.zentalix.payfran.models.GetCountryResponse
import com.zentalix.payfran.models.GetExchangeRateResponse
import com.zentalix.payfran.models.GetMobilePayemntTypesResponse
import com.zentalix.payfran.models.GetNotificationResponse
import com.zentalix.payfran.models.GetReceiverWalletTypeResponse
import com.zentalix.payfran.models.GetSenderPaymentTypesResponse
import com.zentalix.payfran.models.GetSupportUserData
import com.zentalix.payfran.models.GetTransactionByIdResponse
import com.zentalix.payfran.models.GetUserDataResponse
import com.zentalix.payfran.models.GetUserForWalletTransferResponse
import com.zentalix.payfran.models.GetWalletByIdResponse
import com.zentalix.payfran.models.GteMoneyRequestsResponse
import com.zentalix.payfran.models.HistoryResponse
import com.zentalix.payfran.models.InstractionsResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.NotificationStatusChangeRes
import com.zentalix.payfran.models.OwnerBankDetailsResponse
import com.zentalix.payfran.models.PayeeTransferStatusResponse
import com.zentalix.payfran.models.ReceiverDetailResponse
import com.zentalix.payfran.models.ReceiversResponse
import com.zentalix.payfran.models.RemittanceUserExistsResponse
import com.zentalix.payfran.models.RewardRedeemResponse
import com.zentalix.payfran.models.SendMoneyEstimateResponse
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.models.StorePromoResponse
import com.zentalix.payfran.models.TrackTransactionResponse
import com.zentalix.payfran.models.TransactionDetailResponse
import com.zentalix.payfran.models.WalletToWalletTransferFeeResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Only the annotations define each request, and Retrofit derives everything from them. Renaming a
 * Kotlin parameter changes nothing on the wire, but changing an annotation key changes what the
 * server receives.
 */
interface ApiServices {

    /**
     * Sends the credentials as an application/x-www-form-urlencoded body. Every argument is
     * non-null, so all five keys are always present. The caller supplies login_token and the login
     * source as plain strings.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("email") email: String,
              @Field("password") password: String,
              @Field("user_login_from") loginFrom: String,
              @Field("login_token") loginToken: String,
              @Field("type")type:String): Call<LoginResponse>


    /**
     * Registers a user as a multipart request with the identity document attached. Each
     * RequestBody becomes a form-data part named by its annotation and keeps the content type it
     * was built with. identityFile carries its own part headers, so its name and filename come
     * from how the caller built it. The last three parts are nullable, and Retrofit leaves a null
     * part out of the body entirely. The Accept header applies to this request only.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("createUser")
    fun createUser(
        @Part("name") firstName: RequestBody,
        @Part("last_name") lastName: RequestBody,
        @Part("email") email: RequestBody,
        @Part("confirm_email") confirmEmail: RequestBody,
        @Part("password") password: RequestBody,
        @Part("confirm_password") confirmPassword: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("country_of_birth") countryOfBirth: RequestBody,
        @Part("date_of_birth") dateOfBirth: RequestBody,
        @Part("mobile_country_code") mobileCountryCode: RequestBody,
        @Part("mobile_no") mobileNo: RequestBody,
        @Part("address") address: RequestBody,
        @Part("postal_code") postalCode: RequestBody,
        @Part("town") town: RequestBody,
        @Part("country") country: RequestBody,
        @Part("referral_code") referralCode: RequestBody,
        @Part identityFile: MultipartBody.Part,
        @Part("user_register_from") userRegsiterFrom: RequestBody?,
        @Part("os_version")osVersion:RequestBody?,
        @Part("promo_code")promocode:RequestBody?,
    ): Call<LoginResponse>


    /**
     * Uses the same endpoint and parts as createUser but has no identity file part. The three
     * trailing nullable parts are likewise dropped from the body when null.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("createUser")
    fun createUser2(
        @Part("name") firstName: RequestBody,
        @Part("last_name") lastName: RequestBody,
        @Part("email") email: RequestBody,
        @Part("confirm_email") confirmEmail: RequestBody,
        @Part("password") password: RequestBody,
        @Part("confirm_password") confirmPassword: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("country_of_birth") countryOfBirth: RequestBody,
        @Part("date_of_birth") dateOfBirth: RequestBody,
        @Part("mobile_country_code") mobileCountryCode: RequestBody,
        @Part("mobile_no") mobileNo: RequestBody,
        @Part("address") address: RequestBody,
        @Part("postal_code") postalCode: RequestBody,
        @Part("town") town: RequestBody,
        @Part("country") country: RequestBody,
        @Part("referral_code") referralCode: RequestBody,
        @Part("user_register_from") userRegsiterFrom: RequestBody?,
        @Part("os_version")osVersion:RequestBody?,
        @Part("promo_code")promocode:RequestBody?,
    ): Call<LoginResponse>


    /**
     * Submits the email together with its verification code in one form body. The reply is parsed
     * as StandardResponse, the shared result type used by many calls here.
     */
    @FormUrlEncoded
    @POST("emailVerify")
    fun emailVerify(
        @Field("email") email: String,
        @Field("email_verification_code") verificationCode: String
    ): Call<StandardResponse>

    /**
     * Takes only the address and sends no session fields.
     */
    @FormUrlEncoded
    @POST("resendEmailCode")
    fun resendEmailCode(
        @Field("email") email: String
    ): Call<StandardResponse>

    /**
     * Verifies a mobile number with its code. userLoginFrom defaults to 1, so Kotlin callers that
     * omit it send user_login_from=1, with the Int converted to its decimal text.
     */
    @FormUrlEncoded
    @POST("mobileVerify")
    fun phoneVerify(
        @Field("mobile_country_code") phoneCountryCode: String,
        @Field("mobile_no") phone: String,
        @Field("mobile_verification_code") verificationCode: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") userLoginFrom: Int = 1
    ): Call<StandardResponse>

    /**
     * The number comes before the country code in this parameter list, the reverse of
     * checkPhoneExist. Positional callers must keep that order.
     */
    @FormUrlEncoded
    @POST("sendCode")
    fun sendCode(
        @Field("mobile_no") phone: String,
        @Field("mobile_country_code") phoneCountryCode: String
    ): Call<StandardResponse>

    /**
     * Sends the same two fields as sendCode, posted to the resend endpoint. Field order in the
     * body follows parameter order, with mobile_no first.
     */
    @FormUrlEncoded
    @POST("resendMobileCode")
    fun resendPhoneCode(
        @Field("mobile_no") phone: String,
        @Field("mobile_country_code") phoneCountryCode: String
    ): Call<StandardResponse>

    /**
     * Sends the number and country code with no session fields. signupMobileNoVerify takes the
     * same pair plus a verification code.
     */
    @FormUrlEncoded
    @POST("mobileNoSendVerificationCode")
    fun mobileNoSendVerificationCode(
        @Field("mobile_no") phone: String,
        @Field("mobile_country_code") phoneCountryCode: String
    ): Call<StandardResponse>

    /**
     * Same body as mobileNoSendVerificationCode, posted to the resend endpoint.
     */
    @FormUrlEncoded
    @POST("mobileNoResendVerificationCode")
    fun mobileNoResendVerificationCode(
        @Field("mobile_no") phone: String,
        @Field("mobile_country_code") phoneCountryCode: String
    ): Call<StandardResponse>

    /**
     * Parameter order here is number, code, then country code. A call with positional arguments
     * must not follow the order used by phoneVerify.
     */
    @FormUrlEncoded
    @POST("signupMobileNoVerify")
    fun signupMobileNoVerify(
        @Field("mobile_no") phone: String,
        @Field("verification_code") verificationCode: String,
        @Field("mobile_country_code") phoneCountryCode: String
    ): Call<StandardResponse>

    /**
     * Takes only the email. resetPassword takes the same email together with a
     * forgot_password_code.
     */
    @FormUrlEncoded
    @POST("forgotPassword")
    fun forgotPassword(
        @Field("email") email: String
    ): Call<StandardResponse>

    /**
     * Sends both the new password and its confirmation. This declaration does not compare them;
     * any match check happens in the caller or on the server.
     */
    @FormUrlEncoded
    @POST("resetPassword")
    fun resetPassword(
        @Field("email") email: String,
        @Field("forgot_password_code") verificationCode: String,
        @Field("new_password") newPassword: String,
        @Field("confirm_new_password") confirmPassword: String
    ): Call<StandardResponse>

    /**
     * Unlike resetPassword, this needs the session triple and the current password instead of an
     * emailed code.
     */
    @FormUrlEncoded
    @POST("changePassword")
    fun changePassword(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("current_password") currentPassword: String,
        @Field("new_password") newPassword: String,
        @Field("confirm_new_password") confirmNewPassword: String
    ): Call<StandardResponse>

    /**
     * Both existence checks return StandardResponse and carry no session fields.
     */
    @FormUrlEncoded
    @POST("emailExistsCheck")
    fun checkEmailExist(
        @Field("email") email: String
    ): Call<StandardResponse>

    /**
     * Takes the country code first, the reverse of sendCode.
     */
    @FormUrlEncoded
    @POST("mobileNoExistsCheck")
    fun checkPhoneExist(
        @Field("mobile_country_code") countryCode: String,
        @Field("mobile_no") phone: String
    ): Call<StandardResponse>

    /**
     * Sends a country id under the key country. The reply is parsed as GetCountrExchangeResponse,
     * the same type getExchangeRates returns.
     */
    @FormUrlEncoded
    @POST("getCountryExchange")
    fun getCountryExchange(
        @Field("country") countryId: String
    ): Call<GetCountrExchangeResponse>

    /**
     * Uses the camelCase keys countryId and securityCode. The securityCode value is whatever the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("getCountryExchangeRate")
    fun getCountryExchangeRate(
        @Field("countryId") countryId: String,
        @Field("securityCode") securityCode: String
    ): Call<GetExchangeRateResponse>

    /**
     * The amount is sent as text, so the caller decides its formatting, for example 25.50 or 25.5.
     */
    @FormUrlEncoded
    @POST("walletToWalletTransferFee")
    fun getWtoWtranferFee(
        @Field("amount") amount: String
    ): Call<WalletToWalletTransferFeeResponse>

    @FormUrlEncoded
    @POST("createReceiver")
    fun createReceiver(
        @Field("user_id") userId: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") userLoginFrom: String,
        @Field("name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("mobile_country_code") mobileCountryCode: String,
        @Field("mobile_no") mobileNo: String,
        @Field("email") email: String,
        @Field("address") address: String,
        @Field("country_id") countryId: String,
        @Field("mtn_country_code") mtn_country_code:String?=null,
        @Field("mtn_mobile_no") mtn_mobile_number:String?=null,
        @Field("om_country_code") om_country_code:String?=null,
        @Field("om_mobile_no") om_mobilenumber:String?=null
    ):Call<StandardResponse>

    /**
     * Posts to the same createReceiver endpoint but has no email parameter. The key is absent from
     * the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("createReceiver")
    fun createReceiverWithoutEmail(
        @Field("user_id") userId: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") userLoginFrom: String,
        @Field("name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("mobile_country_code") mobileCountryCode: String,
        @Field("mobile_no") mobileNo: String,
        @Field("address") address: String,
        @Field("country_id") countryId: String,
        @Field("mtn_country_code") mtn_country_code:String?=null,
        @Field("mtn_mobile_no") mtn_mobile_number:String?=null,
        @Field("om_country_code") om_country_code:String?=null,
        @Field("om_mobile_no") om_mobilenumber:String?=null

    ):Call<StandardResponse>

    /**
     * Updates a receiver with PATCH and a form body, identifying it by receiver_id. Every receiver
     * field except the mobile-money ones is required, so a partial change still resends all
     * non-null values. The mobile-money fields are dropped when null.
     */
    @FormUrlEncoded
    @PATCH("updateReceiverById")
    fun updateReceiver(
        @Field("user_id") userId: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") userLoginFrom: String,
        @Field("receiver_id") receiverId: String,
        @Field("name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("mobile_country_code") mobileCountryCode: String,
        @Field("mobile_no") mobileNo: String,
        @Field("email") email: String,
        @Field("address") address: String,
        @Field("country_id") countryId: String,
        @Field("mtn_country_code") mtn_country_code:String?=null,
        @Field("mtn_mobile_no") mtn_mobile_number:String?=null,
        @Field("om_country_code") om_country_code:String?=null,
        @Field("om_mobile_no") om_mobilenumber:String?=null
        ): Call<StandardResponse>

    /**
     * Updates the profile with PATCH and returns LoginResponse, the same type as login and
     * createUser. All fields are non-null, so every key is sent on each update.
     */
    @FormUrlEncoded
    @PATCH("updateUser")
    fun updateUser(
        @Field("user_id") userId: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") userLoginFrom: String,
        @Field("name") name: String,
        @Field("last_name") lastName: String,
        @Field("gender") gender: String,
        @Field("mobile_country_code") countryCode: String,
        @Field("mobile_no") mobile_no: String,
        @Field("date_of_birth") dateOfBirth: String,
        @Field("address") address: String,
        @Field("postal_code") postalCode: String,
        @Field("town") town: String,
        @Field("country_of_birth") countryOfBirth: String,
        @Field("country") country: String,
        @Field("email") email: String
    ): Call<LoginResponse>


    @Headers("Accept: application/json")
    @Multipart
    @POST("uploadIdentificationId")
    fun uploadIdentificationId(
        @Part("user_id") userid: RequestBody,
        @Part("login_token") loginToken: RequestBody,
        @Part("user_login_from") loginFrom: RequestBody,
        @Part identityFile: MultipartBody.Part
    ): Call<StandardResponse>

    /**
     * Fetches the wallet using only the session triple.
     */
    @FormUrlEncoded
    @POST("getMyWalletById")
    fun getMyWalletById(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String
    ): Call<GetWalletByIdResponse>

    /**
     * Takes a country id and no session fields.
     */
    @FormUrlEncoded
    @POST("getReceiverType")
    fun getReceiverWalletType(
        @Field("country_id") countryId: String
    ): Call<GetReceiverWalletTypeResponse>

    /**
     * A plain GET with no parameters.
     */
    @GET("getMobileMoneyType")
    fun getMobilePaymentTypes(): Call<GetMobilePayemntTypesResponse>

    /**
     * Sends only the session triple and parses the reply as ReceiversResponse.
     */
    @FormUrlEncoded
    @POST("getReceiverList")
    fun getReceiverList(
        @Field("user_id") userId: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") userLoginFrom: String
    ): Call<ReceiversResponse>

    /**
     * search_keyword is sent as given. An empty string still sends the key with an empty value;
     * Retrofit only omits it when null, which this non-null type rules out.
     */
    @FormUrlEncoded
    @POST("getUserForWalletTransfer")
    fun getUserForWalletTransfer(
        @Field("user_id") userId: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") userLoginFrom: String,
        @Field("search_keyword") searchKeyword: String
    ): Call<GetUserForWalletTransferResponse>

    @FormUrlEncoded
    @POST("getUserForWalletTransfer")
    fun getExchangeRateBetweenCountries(
        @Field("fromCountryCode") fromCountryId: String,
        @Field("toCountryCode") toCountryId: String,
        @Field("securityCode") securityCode: String
    ): Call<GetExchangeRateResponse>

    /**
     * sender_amount is a Double, which Retrofit turns into text with toString unless a converter
     * factory supplies a string converter, so 25.5 goes out as 25.5. send_total_amount is a String
     * that the caller formats itself. message is non-null, so the key is always sent.
     */
    @FormUrlEncoded
    @POST("walletToWalletTransfer")
    fun walletToWalletTransfer(
        @Field("user_id") userId: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") userLoginFrom: String,
        @Field("sender_id") senderId: String,
        @Field("receiver_id") receiverId: String,
        @Field("sender_currency_id") senderCurrencyid: String,
        @Field("sender_amount") senderAmount: Double,
        @Field("trans_from_platform") tranferdFromPlatform: String,
        @Field("send_total_amount") sendTotalAmount: String,
        @Field("message")message:String
    ): Call<StandardResponse>

    /**
     * Uses POST, unlike the PATCH used to update receivers. Only the receiver id and the session
     * triple are sent.
     */
    @FormUrlEncoded
    @POST("deleteReceiverById")
    fun deleteReceiver(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("receiver_id") receiverId: String
    ): Call<StandardResponse>

    /**
     * receiver_id comes before user_login_from in this parameter list, unlike deleteReceiver.
     * Positional calls must follow this order.
     */
    @FormUrlEncoded
    @POST("getReceiverById")
    fun getReceiverDetail(
        @Field("user_id") userId: String,
        @Field("login_token") loginToken: String,
        @Field("receiver_id") receiverId: String,
        @Field("user_login_from") userLoginFrom: String
    ): Call<ReceiverDetailResponse>

    /**
     * Sends country id, amount and type, all as text, with no session fields.
     */
    @FormUrlEncoded
    @POST("getPaymentType")
    fun getSenderPaymentTypes(
        @Field("country_id") countryId: String,
        @Field("amount") amount: String,
        @Field("type") type: String
    ): Call<GetSenderPaymentTypesResponse>

    /**
     * Three methods post to inserSendMoneyReceiver, one per receiver kind. This bank variant adds
     * bank_name, account_name and bank_code. The cash variant sends only the common fields. The
     * mobile variant adds mobile number, email, address and mobile_money_type.
     */
    @FormUrlEncoded
    @POST("inserSendMoneyReceiver")
    fun inserSendMoneyReceiverForBank(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String,
        @Field("receiver_id") receiverId: String,
        @Field("name") name: String,
        @Field("last_name") lastName: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("mobile_code") mobile_code:String,
        @Field("bank_name") bankName: String,
        @Field("account_name") accountName: String,
        @Field("bank_code") bankCode: String
    ): Call<StandardResponse>


    /**
     * Sends the same keys as inserSendMoneyReviewForMobile, but the last three parameters are in a
     * different order. The two are not interchangeable for positional callers.
     */
    @FormUrlEncoded
    @POST("inserSendMoneyReview")
    fun inserSendMoneyReviewForMobileNew(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("mobile_money_type") mobileMoneyType: String,
        @Field("mtn_transaction_response") mtnTransactionResponse: String,
        @Field("mtn_transaction_x_reference_id")mtnTransactionXReferenceId:String,
        @Field("transation_reference_no")transctionReferanceNo:String,
    ): Call<PayeeTransferStatusResponse>

    /**
     * The cash variant sends only the common receiver fields, keyed by transaction_id and
     * receiver_id.
     */
    @FormUrlEncoded
    @POST("inserSendMoneyReceiver")
    fun inserSendMoneyReceiverForCash(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String,
        @Field("receiver_id") receiverId: String,
        @Field("name") name: String,
        @Field("last_name") lastName: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("mobile_code") mobile_code:String
    ): Call<StandardResponse>

    /**
     * The mobile variant adds the receiver's number, email, address and mobile_money_type to the
     * common fields.
     */
    @FormUrlEncoded
    @POST("inserSendMoneyReceiver")
    fun inserSendMoneyReceiverForMobile(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String,
        @Field("receiver_id") receiverId: String,
        @Field("name") name: String,
        @Field("last_name") lastName: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("mobile_code") mobile_code:String,
        @Field("mobile_no") mobile_no:String,
        @Field("email") email: String,
        @Field("address") address: String,
        @Field("mobile_money_type") mobileMoneyType: String
    ): Call<StandardResponse>

    /**
     * The smallest review body: only transaction_id and receiver_type_id with the session. Every
     * review method here returns PayeeTransferStatusResponse.
     */
    @FormUrlEncoded
    @POST("inserSendMoneyReview")
    fun inserSendMoneyReviewForCash(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String,
        @Field("receiver_type_id") receiverTypeId: String
    ): Call<PayeeTransferStatusResponse>

    /**
     * Same as inserSendMoneyReviewForCash plus promo_code_id and promo_discounted, so a discounted
     * review adds exactly two keys.
     */
    @FormUrlEncoded
    @POST("inserSendMoneyReview")
    fun inserSendMoneyReviewForCashDiscount(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("promo_code_id") promoCodeId:String,
        @Field("promo_discounted") promoCodeDisc:String
    ): Call<PayeeTransferStatusResponse>

    /**
     * Parameter order is mobile_money_type, transation_reference_no, mtn_transaction_response,
     * then mtn_transaction_x_reference_id. Callers using positional arguments must match it.
     */
    @FormUrlEncoded
    @POST("inserSendMoneyReview")
    fun inserSendMoneyReviewForMobile(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("mobile_money_type") mobileMoneyType: String,
        @Field("transation_reference_no") transitionReferenceNo:String,
        @Field("mtn_transaction_response")mtn_transaction_response:String,
        @Field("mtn_transaction_x_reference_id") mtnTransactionReferenceId:String,
    ): Call<PayeeTransferStatusResponse>

    /**
     * Takes the ForMobile fields in the same order, followed by promo_code_id and
     * promo_discounted.
     */
    @FormUrlEncoded
    @POST("inserSendMoneyReview")
    fun inserSendMoneyReviewForMobileDiscount(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("mobile_money_type") mobileMoneyType: String,
        @Field("transation_reference_no") transitionReferenceNo:String,
        @Field("mtn_transaction_response")mtn_transaction_response:String,
        @Field("mtn_transaction_x_reference_id") mtnTransactionReferenceId:String,
        @Field("promo_code_id") promoCodeId:String,
        @Field("promo_discounted") promoCodeDisc:String


    ): Call<PayeeTransferStatusResponse>

    /**
     * Both estimate methods post every amount, rate and id as text, so the caller fixes their
     * formatting. This one sends no mobile_money_type. The promo keys here are promoCodeId and
     * promoDiscounted rather than the snake_case keys the review calls use.
     */
    @FormUrlEncoded
    @POST("sendMoneyEstimate")
    fun getSendMoneyEstimateForOthers(
        @Field("sender_id") senderId: String,
        @Field("sender_country_id") senderCountryId: String,
        @Field("receiver_country_id") receiverCountryId: String,
        @Field("sender_currency_id") senderCurrencyId: String,
        @Field("receiver_currency_id") receiverCurrencyId: String,
        @Field("sender_exchange_rate") senderExchangeRate: String,
        @Field("receiver_exchange_rate") receiverExchangeRate: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("payment_type_id") paymentTypeId: String,
        @Field("sender_amount") senderAmount: String,
        @Field("receiver_amount") receiverAmount: String,
        @Field("sending_fees") sendingFee: String,
        @Field("send_total_amount") sendTotalAmount: String,
        @Field("trans_from_platform") platform: String,
        @Field("promoCodeId") promoCodeId:String,
        @Field("promoDiscounted") promoCodeDiscounted:String,


        ): Call<SendMoneyEstimateResponse>

    /**
     * Identical to getSendMoneyEstimateForOthers except for the added mobile_money_type field,
     * placed before the promo fields.
     */
    @FormUrlEncoded
    @POST("sendMoneyEstimate")

    fun getSendMoneyEstimateForMobile(
        @Field("sender_id") senderId: String,
        @Field("sender_country_id") senderCountryId: String,
        @Field("receiver_country_id") receiverCountryId: String,
        @Field("sender_currency_id") senderCurrencyId: String,
        @Field("receiver_currency_id") receiverCurrencyId: String,
        @Field("sender_exchange_rate") senderExchangeRate: String,
        @Field("receiver_exchange_rate") receiverExchangeRate: String,
        @Field("receiver_type_id") receiverTypeId: String,
        @Field("payment_type_id") paymentTypeId: String,
        @Field("sender_amount") senderAmount: String,
        @Field("receiver_amount") receiverAmount: String,
        @Field("sending_fees") sendingFee: String,
        @Field("send_total_amount") sendTotalAmount: String,
        @Field("trans_from_platform") platform: String,
        @Field("mobile_money_type") mobileMoneyType: String,
        @Field("promoCodeId") promoCodeId:String,
        @Field("promoDiscounted") promoCodeDiscounted:String,



        ): Call<SendMoneyEstimateResponse>

    /**
     * Takes the same fields as getTransactionById but posts to a different endpoint. Both parse
     * into GetTransactionByIdResponse.
     */
    @FormUrlEncoded
    @POST("getTransactionEstimateById")
    fun getTransactionEstimateById(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId: String
    ): Call<GetTransactionByIdResponse>

    /**
     * The three country lookups are parameterless GETs that differ only in path. The send_from and
     * send_to variants put their selector in the path rather than in a query string. All three
     * parse into GetCountryResponse.
     */
    @GET("getCountry/get_country_for/send_from")
    fun getSendFromCountries(): Call<GetCountryResponse>

    @GET("getCountry")
    fun getCountry(): Call<GetCountryResponse>

    @GET("getCountry/get_country_for/send_to")
    fun getSendToCountries(): Call<GetCountryResponse>

    /**
     * Balance lookup using only the session triple.
     */
    @FormUrlEncoded
    @POST("getMyPayfranBalanceById")
    fun getBalanace(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String
    ): Call<GetBalanceResponse>

    /**
     * records_per_page and current_page are Strings, so the caller converts page numbers such as
     * 10 and 2 to text.
     */
    @FormUrlEncoded
    @POST("getHistoryById")
    fun getHistory(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("records_per_page") recordsPerPage: String,
        @Field("current_page") currentPage:String
    ): Call<HistoryResponse>

    /**
     * Sends only the session triple and parses the reply as GetUserDataResponse.
     */
    @FormUrlEncoded
    @POST("user_data")
    fun getUserData(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String
    ): Call<GetUserDataResponse>

    /**
     * Both tracking calls take only a reference number, sent under the key
     * transation_reference_no, with no session fields.
     */
    @FormUrlEncoded
    @POST("getTracktransferId")
    fun getTrackTransferId(
        @Field("transation_reference_no") referenceNo:String
    ):Call<TrackTransactionResponse>

    @FormUrlEncoded
    @POST("getTransactionDetailId")
    fun getTransactionDetailId(
        @Field("transation_reference_no") transation_reference_no:String
    ):Call<TransactionDetailResponse>

    /**
     * The parameter named id is sent under the key type.
     */
    @FormUrlEncoded
    @POST("getInstruction")
    fun getInstruction(
        @Field("type") id:String
    ):Call<InstractionsResponse>

    /**
     * Requires the transaction id along with the session triple.
     */
    @FormUrlEncoded
    @POST("getTransactionById")
    fun getTransactionById(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("transaction_id") transactionId:String
    ): Call<GetTransactionByIdResponse>

    /**
     * Returns the raw ResponseBody with no model conversion. The caller must read and close it to
     * release the connection.
     */
    @FormUrlEncoded
    @POST("deleteUserNotifications")
    fun deleteNotification(
        @Field("user_id") userId:String,
        @Field("login_token") loginToken:String,
        @Field("login_from")userLoginFrom:String
    ):Call<ResponseBody>

    /**
     * request_id and status are both free text, so the caller supplies the exact values the server
     * expects.
     */
    @FormUrlEncoded
    @POST("changeStatusRequest")
    fun changeStatusRequest(
        @Field("user_id") userId:String,
        @Field("login_token") loginToken:String,
        @Field("user_login_from")userLoginFrom:String,
        @Field("request_id")requestId:String,
        @Field("status") status:String
    ): Call<StandardResponse>

    /**
     * request_amount is a Double converted to text as in walletToWalletTransfer, while the
     * currency and the ids are Strings.
     */
    @FormUrlEncoded
    @POST("requestPaymentTransfer")
    fun requestPaymentTransfer(
        @Field("user_id") userId:String,
        @Field("login_token") loginToken:String,
        @Field("user_login_from")userLoginFrom:String,
        @Field("sender_id")senderId:String,
        @Field("receiver_id") receiverId:String,
        @Field("sender_currency_id") senderCurrencyId:String,
        @Field("request_amount") requestAmount:Double,
        @Field("trans_from_platform") transFromPlatform:String
    ): Call<StandardResponse>

    /**
     * Received and sent requests each take only user_id and share GteMoneyRequestsResponse, so one
     * model parses both lists.
     */
    @FormUrlEncoded
    @POST("getRecievedRequest")
    fun getRecievedRequest(
        @Field("user_id") userId:String
    ): Call<GteMoneyRequestsResponse>





    @FormUrlEncoded
    @POST("getSendRequest")
    fun getSentRequest(
        @Field("user_id") userId:String
    ): Call<GteMoneyRequestsResponse>

    /**
     * Requests a remittance access token using the session triple. The three remittance calls
     * below each take a value in the authorization_bearer form field rather than an Authorization
     * header.
     */
    @FormUrlEncoded
    @POST("generateRemittanceAccessToken")
    fun generateRemittanceAccessToken(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String
    ):Call<GenerateRemittanceTokenResponse>

    /**
     * Checks a payee by id type and id. The bearer value travels in the form body.
     */
    @FormUrlEncoded
    @POST("remittancePayeeUserExists")
    fun remittancePayeeUserExists(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("account_holder_id_type") accountHolderIdType: String,
        @Field("account_holder_id") accountHolderId: String,
        @Field("authorization_bearer") authorizationBearer: String
    ):Call<RemittanceUserExistsResponse>

    /**
     * Sends a transfer tagged with an x_reference_id. remittancePayeeTransferStatus takes the same
     * key, so the caller must keep the id sent here to look up the result.
     */
    @FormUrlEncoded
    @POST("remittancePayeeTransfer")
    fun remittancePayeeTransfer(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("trancfer_amount") transactionAmount: String,
        @Field("trancfer_currency_type") transferCurrencyType: String,
        @Field("party_id_type") partyidType: String,
        @Field("party_id") party_id: String,
        @Field("payer_message") payerMessage: String,
        @Field("payee_note") payeeNote: String,
        @Field("x_reference_id") xReferenceId: String,
        @Field("authorization_bearer") authorizationBearer: String
    ):Call<PayeeTransferStatusResponse>

    /**
     * Status lookup keyed by x_reference_id. It returns the same PayeeTransferStatusResponse as
     * the transfer and review calls.
     */
    @FormUrlEncoded
    @POST("remittancePayeeTransferStatus")
    fun remittancePayeeTransferStatus(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("x_reference_id") xReferenceId: String,
        @Field("authorization_bearer") authorizationBearer: String
    ):Call<PayeeTransferStatusResponse>

    /**
     * Takes user_id only, with no session token.
     */
    @FormUrlEncoded
    @POST("get_notification_by_user")
    fun getNotification(
        @Field("user_id") userid: String
    ):Call<GetNotificationResponse>

    /**
     * Changes one notification's status by its id. status is free text.
     */
    @FormUrlEncoded
    @POST("change_notification_status")
    fun changeNotificationStatus(
        @Field("notification_id") notificationId: String,
        @Field("status") status: String
    ):Call<NotificationStatusChangeRes>

    /**
     * Sends the code exactly as passed. Any trimming or case handling must happen before the call.
     */
    @FormUrlEncoded
    @POST("applyPromoCode")
    fun applyPromoCode(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("promo_code") promo_code: String,

        ):Call<ApplyPromoResponse>

    /**
     * Redemption takes only user_id.
     */
    @FormUrlEncoded
    @POST("redeemRewardPoints")
    fun redeemReward(
        @Field("user_id") userid: String,

        ):Call<RewardRedeemResponse>

    /**
     * Posts user_id to store_promocode and parses the reply as RewardRedeemResponse, the same type
     * as redeemReward.
     */
    @FormUrlEncoded
    @POST("store_promocode")
    fun getReferalCode(
        @Field("user_id") userid: String,

        ):Call<RewardRedeemResponse>

    /**
     * Posts user_id to getRewardPoints and parses the reply as StorePromoResponse.
     */
    @FormUrlEncoded
    @POST("getRewardPoints")
    fun getRewardPoints(
        @Field("user_id") userId: String,
    ):Call<StorePromoResponse>

    /**
     * Returns GetCountrExchangeResponse like getCountryExchange, but is keyed by the session
     * rather than by a country.
     */
    @FormUrlEncoded
    @POST("getExchangeRates")
    fun getExchangeRates(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String
    ):Call<GetCountrExchangeResponse>

    /**
     * Sends exchange_rate_id together with the session triple.
     */
    @FormUrlEncoded
    @POST("updateExchangeRate")
    fun updateExchangeRate(
        @Field("user_id") userid: String,
        @Field("login_token") loginToken: String,
        @Field("user_login_from") loginFrom: String,
        @Field("exchange_rate_id") exchangeRateId:String
    ):Call<StandardResponse>

    /**
     * Parameterless GET.
     */
    @GET("getOwnerBankDetail")
    fun getOwnerBankDetail(
    ):Call<OwnerBankDetailsResponse>

    /**
     * Declares a String result, so the Retrofit instance must have a converter that can turn the
     * response body into a String.
     */
    @GET("version4")
    fun version4GetReferenceId(
    ):Call<String>

    /**
     * Passes the PDF location as the url query parameter. Retrofit encodes it as a single query
     * value, so characters such as & and = in it are escaped rather than starting new parameters.
     */
    @GET("payfranAdmin/transaction-pdf")
    fun getTransactionPdf(
        @Query("url") pdfUrl: String
    ): Call<ResponseBody>

    /**
     * Uses the same path as getTransactionPdf but selects the PDF by trans_id. Both return the raw
     * body, which the caller must close.
     */
    @GET("payfranAdmin/transaction-pdf")
    fun getTransactionPdfById(
        @Query("trans_id") transId: String
    ): Call<ResponseBody>

    /**
     * Posts the idToken string to firebase/verify-otp and parses the reply as StandardResponse.
     */
    @FormUrlEncoded
    @POST("firebase/verify-otp")
    fun verifyOtp(
        @Field("idToken") idToken:String
    ):Call<StandardResponse>

    /**
     * Submits a question for a user. getSupportuser takes the same user_id.
     */
    @FormUrlEncoded
    @POST("addSupportuser")
    fun addSupportuser(
        @Field("user_id") user_id:String,
        @Field("question") question:String
    ):Call<AddSupportData>

    @FormUrlEncoded
    @POST("getSupportuser")
    fun getSupportuser(
        @Field("user_id") user_id:String,
    ):Call<GetSupportUserData>

    /**
     * Sends a new referral_code for the given user_id.
     */
    @FormUrlEncoded
    @POST("change_refrel")
    fun changeReferralCode(
        @Field("user_id") user_id:String,
        @Field("referral_code") referral_code:String,
    ):Call<ChangeReferralCodeRes>
    @GET
    @Streaming
    fun getTransactionPdfUrl(@Url pdfUrl: String): Call<ResponseBody>
}
